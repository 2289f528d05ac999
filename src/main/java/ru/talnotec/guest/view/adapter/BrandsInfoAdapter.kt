/*
 * Binds each BrandItem to an item_brand row and reports row clicks through the Callback the host
 * sets.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.talnotec.guest.databinding.ItemBrandBinding
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter

/**
 * Brand rows (item_brand); a click on a row selects its brand.
 */
class BrandsInfoAdapter : CollectionAdapter<BrandItem>() {

    interface Callback {
        fun onBrandSelected(brand: BrandItem)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(ItemBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemBrandBinding).item = item
        // Applies the new item now rather than on the next frame, so a recycled row never shows
        // the previous brand while it is measured.
        holder.binding.executePendingBindings()
        // The listener is set on every bind, so it captures this row's current item. The callback
        // is read at click time, so with no callback set a click does nothing.
        holder.itemView.setOnClickListener { callback?.onBrandSelected(item) }
    }
}
