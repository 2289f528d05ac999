package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.view.RestaurantView

/**
 * Presenter of the about-restaurant screen (AboutRestaurantFragment). The screen's actions come
 * here; what each of them does comes with that screen's job.
 */
class RestaurantPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val prefs: PrefsContract
) : BasePresenter<RestaurantView>(context, dispatcher) {

    fun onReviewClicked() {
    }

    fun onAddPhotoClicked() {
    }

    fun onRatingClicked() {
    }

    fun onMapOpened() {
    }

    fun onFillInAccountClicked() {
    }
}
