/*
 * Binds news items into promo pages and forwards page clicks to NewsCallback unless the loading
 * flag is set.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.talnotec.guest.databinding.ItemPromoBinding
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter
import ru.talnotec.guest.view.behavior.NewsCallback

/**
 * The promo pager's pages (item_promo): the restaurant's news. While the menu loads a click on a
 * page is ignored.
 */
class PromoAdapter : CollectionAdapter<NewsItem>() {

    private var callback: NewsCallback? = null
    private var loading = false

    fun setCallback(callback: NewsCallback?) {
        this.callback = callback
    }

    fun setLoading(loading: Boolean) {
        // No rebind or notify is needed, because the flag is read only when a click happens. The
        // change therefore applies to pages already on screen.
        this.loading = loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(ItemPromoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemPromoBinding).item = item
        holder.binding.executePendingBindings()
        // Checking loading inside the listener rather than at bind time is what lets setLoading
        // take effect at once. A null callback also ignores the click.
        holder.itemView.setOnClickListener { if (!loading) callback?.onPromoClick(item) }
    }
}
