/*
 * Loads the news each time a view binds, so every attach starts a new one-shot load for the id
 * that view gives.
 */
package ru.talnotec.guest.presentation

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.model.toNewsItem
import ru.talnotec.guest.presentation.view.NewsView
import ru.talnotec.util.addTo

/**
 * Presenter of the screen of one news (NewsView, NewsActivity): shows the stored news of the
 * current restaurant whose id the view gives and marks it seen.
 */
class NewsPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<NewsView>(context, dispatcher) {

    override fun onBindView(view: NewsView) {
        val newsId = view.getNewsId()
        // setNewsShown must complete before the news is passed on, so the screen shows the news
        // only after it has been marked. A failed mark goes to handleError and nothing is shown.
        // If observeNews emits nothing, the Maybe completes empty and nothing is shown either.
        restaurantsInteractor.observeNews(newsId)
            .firstElement()
            .flatMap { news -> restaurantsInteractor.setNewsShown(newsId).toSingleDefault(news).toMaybe() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ news ->
                activeView?.showNews(news.toNewsItem())
            }, ::handleError)
            .addTo(disposables)
    }
}
