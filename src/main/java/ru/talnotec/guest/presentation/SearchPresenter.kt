package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.presentation.view.SearchView

/**
 * Presenter of the search dialog (SearchView); no screen uses it.
 */
class SearchPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor
) : BasePresenter<SearchView>(context, dispatcher)
