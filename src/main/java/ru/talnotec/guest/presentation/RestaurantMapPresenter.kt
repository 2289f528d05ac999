/*
 * Shows the current restaurant on the full map once. onMapOpened waits for the first non-empty
 * list from observeRestaurantModel, takes its first entry and hands it to the view on the main
 * thread. The subscription joins the presenter's disposables, so it ends with the presenter.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.AboutRestaurantMapView
import ru.talnotec.util.addTo

/**
 * Presenter of the restaurant's full map (AboutRestaurantMapFragment).
 */
class RestaurantMapPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<AboutRestaurantMapView>(context, dispatcher) {

    /**
     * The map is ready: the current restaurant is shown on it once it is found.
     */
    fun onMapOpened() {
        // firstElement ends the subscription after one match, so later changes to the stored
        // restaurant do not move the map. If no list is ever non-empty, nothing is shown, and a
        // result that arrives while no view is attached is dropped.
        restaurantsInteractor.observeRestaurantModel()
            .filter { it.isNotEmpty() }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeView?.showRestaurantOnMap(it.first()) }, ::handleError)
            .addTo(disposables)
    }
}
