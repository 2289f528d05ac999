package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.AboutRestaurantMapView

/**
 * Presenter of the restaurant's full map (AboutRestaurantMapFragment).
 */
class RestaurantMapPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<AboutRestaurantMapView>(context, dispatcher) {

    /**
     * The map is ready: the restaurant is to be shown on it. Its loading comes with the map
     * screen's job.
     */
    fun onMapOpened() {
    }
}
