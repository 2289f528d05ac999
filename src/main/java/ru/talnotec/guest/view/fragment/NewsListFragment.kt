/*
 * Shows news items in a RecyclerView, fed by NewsListPresenter through the NewsListView contract.
 * The presenter is injected in onAttach. The base class attaches and detaches it, and it pushes
 * lists through showNewsList into the adapter. Each row binds an ItemNewsBinding and, when tapped,
 * starts NewsActivity with the item's id.
 */
package ru.talnotec.guest.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import ru.talnotec.guest.databinding.FNewsListBinding
import ru.talnotec.guest.databinding.ItemNewsBinding
import ru.talnotec.guest.presentation.NewsListPresenter
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.view.NewsListView
import ru.talnotec.guest.view.activity.NewsActivity
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter

/**
 * The current restaurant's news (f_news_list), newest first; a chosen news opens in NewsActivity.
 */
class NewsListFragment : PresenterFragment<NewsListPresenter, NewsListView>(), NewsListView {

    companion object {
        fun newInstance() = NewsListFragment()
    }

    @Inject
    override lateinit var presenter: NewsListPresenter

    /**
     * The fragment itself is the contract the base class hands to the presenter.
     */
    override val viewContract: NewsListView = this

    /**
     * The adapter is a field, so it outlives the view: each new RecyclerView from onCreateView
     * gets the same adapter with its current items.
     */
    private val adapter = object : CollectionAdapter<NewsItem>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
            BindingViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
            val item = getItem(position)
            (holder.binding as ItemNewsBinding).item = item
            // Applies the item now instead of on the next frame, so a recycled row does not
            // briefly show its previous item.
            holder.binding.executePendingBindings()
            // The listener captures this row's item and is reset on every bind; otherwise a
            // recycled holder would open the news it showed before.
            holder.itemView.setOnClickListener { startActivity(NewsActivity.newIntent(requireContext(), item.id)) }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter is set before the base class's attach
        // work and any later callback reads it.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FNewsListBinding.inflate(inflater, container, false).also { it.recyclerView.adapter = adapter }.root

    override fun showNewsList(news: List<NewsItem>) = adapter.setItems(news)
}
