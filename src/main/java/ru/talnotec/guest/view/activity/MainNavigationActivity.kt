package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.storage.preference.PrefsContract

/**
 * The main screen of the chosen restaurant (prefs.connection.restaurantKey). For now it shows the
 * restaurant's name as its title; its navigation comes with the main screen.
 */
class MainNavigationActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IN_APP_MESSAGE = "extra_in_app_message"

        fun newIntent(context: Context) = Intent(context, MainNavigationActivity::class.java)

        fun newIntent(context: Context, message: InAppMessage): Intent =
            newIntent(context).putExtra(EXTRA_IN_APP_MESSAGE, message)

        fun createIntent(context: Context) = newIntent(context)
    }

    @Inject
    lateinit var restaurantsInteractor: RestaurantsInteractor

    @Inject
    lateinit var prefs: PrefsContract

    private var titleDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
        val key = prefs.connection.restaurantKey
        titleDisposable = restaurantsInteractor.observeRestaurantInfos()
            .map { list -> list.filter { it.id == key } }
            .filter { it.isNotEmpty() }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ title = it.first().name }, { it.printStackTrace() })
    }

    override fun onDestroy() {
        titleDisposable.dispose()
        super.onDestroy()
    }
}
