/*
 * Tests that the news list presenter lists a restaurant's news newest first, with one extra news
 * item written after the sample data. The presenter and fixture are made inside the test and
 * released at its end.
 */
package ru.talnotec.guest.presentation

import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.view.NewsListView
import ru.talnotec.guest.view.awaitScreen

@RunWith(RobolectricTestRunner::class)
class NewsListPresenterTest {

    private class Screen : RecordingView(), NewsListView {
        var news: List<Long>? = null
        override fun showNewsList(news: List<NewsItem>) { this.news = news.map { it.id } }
    }

    @Test
    fun theRestaurantsNewsAreListedNewestFirst() {
        val core = CoreFixture()
        core.loadRestaurant(101)
        // stored last, dated last: the sample's news 1 is newer than news 2
        thread { core.database.newsDao().insert(listOf(News(3, 101, "Новая", date = Long.MAX_VALUE / 2))) }.join()
        val presenter = PresenterModule().provideNewsListPresenter(core.context, Dispatcher(), core.restaurants)
        val screen = Screen()

        presenter.attachView(screen)
        // The new news 3 comes first, then the sample's 1 and 2.
        assertEquals(listOf(3L, 1L, 2L), awaitScreen { screen.news?.takeIf { it.size == 3 } })

        presenter.onFinish()
        core.close()
    }
}
