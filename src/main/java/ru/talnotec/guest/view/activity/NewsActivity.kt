/*
 * Shows one news item through NewsPresenter, with the activity acting as its NewsView. getNewsId
 * supplies the id from the intent extra, and showNews fills the binding and the window title from
 * the loaded item. The presenter holds this view only between onStart and onStop. Info, error and
 * confirm texts go to the shared GuestNotification, while the progress calls are accepted and do
 * nothing.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.databinding.ActNewsBinding
import ru.talnotec.guest.presentation.NewsPresenter
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.view.NewsView
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message

/**
 * One news of the current restaurant (act_news); opening it marks the news seen.
 */
class NewsActivity : BaseActivity(), NewsView {

    companion object {
        private const val EXTRA_NEWS_ID = "extra_news_id"

        fun newIntent(context: Context, newsId: Long): Intent =
            Intent(context, NewsActivity::class.java).putExtra(EXTRA_NEWS_ID, newsId)
    }

    @Inject
    lateinit var presenter: NewsPresenter

    @Inject
    lateinit var notification: GuestNotification

    private lateinit var binding: ActNewsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so presenter and notification are set before the
        // rest of creation runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_news)
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop pair up, so the presenter holds this view
        // only while the activity is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onDestroy() {
        finishPresenter()
        super.onDestroy()
    }

    override fun finishPresenter() = presenter.onFinish()

    /**
     * Returns 0 when the intent carries no id, for example when the activity is started without
     * newIntent.
     */
    override fun getNewsId() = intent.getLongExtra(EXTRA_NEWS_ID, 0L)

    override fun showNews(newsItem: NewsItem) {
        // Setting the binding variable redraws the layout from the item, and the title is taken
        // from the same item, so the two always match.
        binding.news = newsItem
        title = newsItem.title
    }

    override fun showInfo(info: String) = notification.publish(Message.newInfo(info))

    override fun showError(error: String) = notification.publish(Message.newError(error))

    override fun showConfirm(confirm: String) = notification.publish(Message.newConfirm(confirm))

    override fun showProgress(info: String) {
    }

    override fun hideProgress() {
    }

    override fun cancelProgress() {
    }
}
