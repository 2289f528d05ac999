/*
 * Turns the stored current restaurant into the screens' Restaurant model and drives the
 * about-restaurant screen from it. observeRestaurantModel filters the restaurant infos again
 * whenever the current restaurant or the info list changes. The presenter keeps the last
 * restaurant and social networks it found, so a view bound later gets them without a second
 * subscription. The click handlers only route to the view; onPhoneClicked reads the kept
 * restaurant, so it does nothing before the first load.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.model.Restaurant
import ru.talnotec.guest.presentation.view.RestaurantView
import ru.talnotec.util.addTo

/**
 * The current restaurant as its screens show it, from the stored restaurant list; an empty list
 * while its entry is missing.
 */
internal fun RestaurantsInteractor.observeRestaurantModel(): Flowable<List<Restaurant>> =
    observeRestaurant().switchMap { current ->
        observeRestaurantInfos().map { infos ->
            infos.filter { it.id == current.id }.map {
                // An empty or non-numeric latitude or longitude becomes 0.0, which the model reads
                // as no coordinates. description keeps its default.
                Restaurant(it.name, it.phone, it.latitude.toDoubleOrNull() ?: 0.0, it.longitude.toDoubleOrNull() ?: 0.0, it.address)
            }
        }
    }

/**
 * Presenter of the about-restaurant screen (AboutRestaurantFragment): the restaurant and its social
 * networks, the phone, the full map and the menu. Rating, review and photo need the guest's account
 * first, so they ask the view for the account dialog (showAccountRequired).
 */
class RestaurantPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val prefs: PrefsContract
) : BasePresenter<RestaurantView>(context, dispatcher) {

    /**
     * Stays the empty default until the first non-empty list arrives, so onPhoneClicked sees a
     * blank phone until then.
     */
    private var restaurant = Restaurant()
    private var socialNetworks: List<SocialNetwork> = emptyList()

    /**
     * The first view starts the loading; a later one gets what is loaded.
     */
    override fun onBindView(view: RestaurantView) {
        // The disposables are non-empty only after the subscriptions below were made, so this
        // tells a rebind from the first bind. The kept values may still be defaults if nothing has
        // been delivered yet.
        if (disposables.size() > 0) {
            view.showRestaurant(restaurant)
            view.showSocialNetworks(socialNetworks)
            return
        }
        restaurantsInteractor.observeRestaurantModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val found = list.firstOrNull()
                // An empty list, where no info matches the current id, keeps the previous
                // restaurant and shows the empty state.
                if (found == null) {
                    activeView?.showRestaurantEmpty()
                } else {
                    restaurant = found
                    activeView?.showRestaurant(found)
                }
            }, ::handleError)
            .addTo(disposables)
        // Each emission replaces the kept list, so a view bound later gets the latest one.
        restaurantsInteractor.socialNetworks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                socialNetworks = it
                activeView?.showSocialNetworks(it)
            }, ::handleError)
            .addTo(disposables)
    }

    fun onReviewClicked() {
        activeView?.showAccountRequired()
    }

    fun onAddPhotoClicked() {
        activeView?.showAccountRequired()
    }

    fun onRatingClicked() {
        activeView?.showAccountRequired()
    }

    fun onPhoneClicked() {
        // A blank phone, including the one before loading, shows nothing.
        restaurant.phone.takeIf { it.isNotBlank() }?.let { activeView?.showRestaurantPhone(it) }
    }

    fun onMapOpened() {
        activeView?.showRestaurantMap()
    }

    fun onMenuClicked() {
        activeView?.showMenu()
    }

    /**
     * The account is filled in on the account screen, which this app does not have; the dialog
     * just closes.
     */
    fun onFillInAccountClicked() {
    }
}
