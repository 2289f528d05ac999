/*
 * Keeps a list of news items for the view, loaded from RestaurantsInteractor on bind when no
 * subscription is active. Each emission is mapped to NewsItem values, sorted newest first and
 * stored in newsItems, then pushed to the view on the main thread. Later binds with a live
 * subscription just show the stored list.
 */
package ru.talnotec.guest.presentation

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.view.NewsListView
import ru.talnotec.util.addTo

class NewsListPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<NewsListView>(context, dispatcher) {

    /**
     * Holds the latest mapped list. It stays empty until the first emission, so an early bind
     * shows an empty list.
     */
    private var newsItems = listOf<NewsItem>()


    /**
     * The news are loaded on the first bind and again after onFinish has cleared the subscription.
     */
    private fun shouldLoadNews() = disposables.size() == 0

    override fun onBindView(view: NewsListView) {
        when {
            shouldLoadNews() -> {
                val disposable = restaurantsInteractor
                    .observeNewsList()
                    .doOnNext { newsList ->
                        newsItems = newsList.map {
                            with(it) { NewsItem(id, title, description, url, imageUrl, date) }
                        }
                        .sortedByDescending { it.date }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { showNews() }, ::handleError)
                disposable.addTo(disposables)
            }
            else -> showNews()
        }
    }

    private fun showNews() {
        // With no view attached the update is skipped, and the stored list is shown at the next
        // bind.
        activeView?.showNewsList(newsItems)
    }
}
