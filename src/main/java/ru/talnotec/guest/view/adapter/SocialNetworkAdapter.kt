/*
 * Binds SocialNetwork entries into item_social_network rows and passes a clicked entry to the
 * Callback the host sets.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.databinding.ItemSocialNetworkBinding
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter

/**
 * The restaurant's social networks (item_social_network); a click on one goes to the Callback.
 */
class SocialNetworkAdapter : CollectionAdapter<SocialNetwork>() {

    interface Callback {
        fun onSocialNetworkClicked(item: SocialNetwork)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(ItemSocialNetworkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemSocialNetworkBinding).item = item
        // Applies the item immediately, so the row is filled before it is measured, even when it
        // is reused for another network.
        holder.binding.executePendingBindings()
        // The listener captures this row's item and reads callback only when clicked. With no
        // callback set, nothing happens.
        holder.itemView.setOnClickListener { callback?.onSocialNetworkClicked(item) }
    }
}
