/*
 * Gives the app's fragments a common base: dependency injection on attach, a Bundle that backs
 * delegated state, lookup of callbacks on the parent fragment or activity, and helpers for
 * dialogs, messages, URLs and error logging. All delegates from createState and
 * createNullableState write into one Bundle. onPause copies that Bundle into the arguments and
 * onCreate copies it back. On every resume the title is updated through the same callback lookup.
 * Subclasses hook into teardown and pausing through onDetachCleanup and onPausePrepare.
 */
package ru.talnotec.guest.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.di.AppComponent
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.guest.view.behavior.CallbackProvider
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message
import ru.talnotec.util.invokeOnDoubleTap
import ru.talnotec.view.delegate.InstanceStateProvider

abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var notification: GuestNotification

    @Inject
    lateinit var dispatcher: Dispatcher

    /**
     * Implemented by the parent fragment or activity, or handed out by a CallbackProvider;
     * updateTitle returns its Boolean result.
     */
    interface TitleUpdateListener {
        fun onTitleUpdate(fragment: BaseFragment): Boolean
    }

    protected open val screenName: String? = null

    protected open val analyticsName: String? = null

    private var enabled: Boolean = false

    /**
     * Token last returned by invokeOnDoubleTap, passed back in on the next scheduleAction call.
     */
    private var delayToken: Long = 0L

    // Backing bundle of the state delegates; stored in the arguments on pause and restored in onCreate
    private val state: Bundle = Bundle()

    open val hasTitleBar: Boolean
        get() = false

    open val isEnabled: Boolean
        get() = enabled

    protected val component: AppComponent
        get() = (activity as BaseActivity).component

    /**
     * Every instance starts with non-null arguments, so onPause has somewhere to store the state
     * bundle.
     */
    init {
        arguments = Bundle()
    }

    /**
     * Prefers the parent fragment and falls back to the host activity; null before attach.
     */
    protected val parentObject: Any?
        get() = when {
            parentFragment != null -> parentFragment
            activity != null -> activity
            else -> null
        }

    /**
     * Delegates made here read and write the shared state bundle, so their values take part in the
     * pause/create round trip.
     */
    protected fun <T> createNullableState(): InstanceStateProvider.Nullable<T> {
        return InstanceStateProvider.Nullable(state)
    }

    protected fun <T> createState(value: T): InstanceStateProvider.NotNull<T> {
        return InstanceStateProvider.NotNull(state, value)
    }

    protected val isLightTheme: Boolean
        get() {
            // Reads the flag from the AppTheme style, not the activity's current theme; false
            // without an activity or the attribute.
            var isLightTheme = false
            val array = activity?.obtainStyledAttributes(
                R.style.AppTheme,
                intArrayOf(androidx.appcompat.R.attr.isLightTheme)
            )
            array?.let {
                isLightTheme = it.getBoolean(0, false)
            }
            array?.recycle()
            return isLightTheme
        }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach; component casts the activity to BaseActivity, so the host
        // must be one.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            getBundle("savable_state_default_name")?.run {
                state.putAll(this)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        // Cleanup runs when this fragment is being removed, or when it stays but its activity is
        // finishing; a configuration change triggers neither.
        if (!isRemoving && activity!!.isFinishing) {
            onDetachCleanup()
        } else if (isRemoving) {
            onDetachCleanup()
        }

        super.onDetach()
    }

    override fun onPause() {
        // The hook runs before the bundle is stored, so state changed there is saved.
        onPausePrepare()
        arguments?.putBundle("savable_state_default_name", state)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    protected fun updateTitle(): Boolean {
        return findCallback(TitleUpdateListener::class.java)?.onTitleUpdate(this) ?: false
    }

    protected open fun onDetachCleanup() {

    }

    protected open fun onPausePrepare() {

    }

    protected fun hasChildFragment(tag: String): Boolean {
        // True only if a fragment with this tag exists and is neither detached nor being removed.
        return childFragmentManager.findFragmentByTag(tag).run {
            if (this != null) {
                !isDetached && !isRemoving
            } else {
                false
            }
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // startActivity throws when no app handles the intent; the exception is logged instead of
        // propagating.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            dispatcher.logException(ex)
        }
    }

    protected fun <T> findCallback(callbackClass: Class<T>): T? {
        val parentObject = parentObject

        // A CallbackProvider's answer is returned even when null; otherwise the parent is cast
        // only if it implements the type.
        if (parentObject is CallbackProvider) {
            return parentObject.getCallback(callbackClass)
        }

        return if (callbackClass.isInstance(parentObject)) {
            callbackClass.cast(parentObject)
        } else null
    }

    protected fun showMessage(message: Message) {
        // Publishing is posted to the UI thread; without an activity nothing is shown.
        activity?.runOnUiThread { notification.publish(message) }
    }

    protected fun <T : DialogFragment> showDialog(dialog: T) {
        // Tagging by class name allows one showing dialog per class; repeat calls are ignored
        // meanwhile.
        val tag: String = dialog.javaClass.simpleName
        if (!hasChildFragment(tag)) {
            dialog.show(childFragmentManager, tag)
        }
    }

    fun scheduleAction(function: () -> Unit) {
        delayToken = invokeOnDoubleTap(delayToken, function)
    }

    protected fun reportError(throwable: Throwable) {
        dispatcher.logException(throwable)
    }

    val analyticsTag: String?
        get() = analyticsName

    val screenTag: String?
        get() = screenName

}
