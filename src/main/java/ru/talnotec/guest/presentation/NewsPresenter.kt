package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.NewsView

/**
 * Presenter of the screen of one news (NewsView); no screen uses it yet.
 */
class NewsPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<NewsView>(context, dispatcher)
