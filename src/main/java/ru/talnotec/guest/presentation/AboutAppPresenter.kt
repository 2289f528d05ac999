package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.AboutAppView

/**
 * Presenter of the about-app screen (AboutAppView); no screen uses it.
 */
class AboutAppPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<AboutAppView>(context, dispatcher)
