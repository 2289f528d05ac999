/*
 * Wraps the app's default SharedPreferences with typed getters and setters for subclasses, and
 * announces writes on an in-memory bus. Every put method saves with apply() and then pushes the
 * key name to changesBus. observeLong turns those key events into debounced timestamps for callers
 * watching a given key.
 */
package ru.talnotec.guest.core.storage.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.talnotec.util.subscribeOnNewThread

abstract class BasePrefs(private val context: Context) : PrefsContract.ObservablePreferences {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The returned editor is neither applied nor committed here, so the caller must do that.
     * Writes made through it do not notify observers.
     */
    @SuppressLint("CommitPrefEdits")
    protected fun edit(): SharedPreferences.Editor = prefs.edit()

    private val changesBus = PublishSubject.create<String>()

    /**
     * The PublishSubject only delivers writes that happen after subscription. The filter matches
     * by substring, so a name like "ID" also matches "GUEST_ID". Each match emits the current
     * time, not the stored value. A burst of writes within 100 ms yields a single emission.
     */
    override fun observeLong(prefName: String): Flowable<Long> = changesBus.toFlowable(BackpressureStrategy.LATEST)
            .subscribeOnNewThread()
            .filter { chunk -> chunk.contains(prefName) }
            .map { System.currentTimeMillis() }
            .debounce(100, TimeUnit.MILLISECONDS)

    protected fun contains(key: String) = prefs.contains(key)

    protected fun notifyChanged(prefName: String) = changesBus.onNext(prefName)

    protected fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
        notifyChanged(key)
    }

    protected fun getString(key: String, defaultVal: String): String? = prefs.getString(key, defaultVal)

    protected fun putInt(key: String, value: Int){
        prefs.edit().putInt(key, value).apply()
        notifyChanged(key)
    }

    protected fun getInt(key: String, defaultVal: Int): Int = prefs.getInt(key, defaultVal)

    protected fun putLong(key: String, value: Long){
        prefs.edit().putLong(key, value).apply()
        notifyChanged(key)
    }

    protected fun getLong(key: String, defaultVal: Long): Long = prefs.getLong(key, defaultVal)

    protected fun putBoolean(key: String, value: Boolean){
        prefs.edit().putBoolean(key, value).apply()
        notifyChanged(key)
    }

    protected fun getBoolean(key: String, defaultVal: Boolean): Boolean = prefs.getBoolean(key, defaultVal)

    protected fun putDecimal(key: String, value: BigDecimal) {
        prefs.edit().putString(key, value.toString()).apply()
        notifyChanged(key)
    }

    /**
     * The stored string is parsed into a BigDecimal, so a value that is not a valid decimal throws
     * NumberFormatException.
     */
    protected fun getDecimal(key: String, defaultVal: BigDecimal) = BigDecimal(prefs.getString(key, defaultVal.toString()))
}
