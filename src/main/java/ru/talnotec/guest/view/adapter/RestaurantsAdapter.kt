/*
 * Lists RestaurantItem rows in a layout fixed at construction, item_restaurant by default, so one
 * adapter class serves several row styles. The concrete binding is reached only through BR.item,
 * and a row click passes its item to the Callback.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.talnotec.guest.BR
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter

/**
 * Restaurant rows in the item layout given (its binding B has the variable item); a click on a
 * row selects its restaurant.
 */
class RestaurantsAdapter<B : ViewDataBinding>(@LayoutRes private val layoutId: Int = R.layout.item_restaurant) :
    CollectionAdapter<RestaurantItem>() {

    interface Callback<B : ViewDataBinding> {
        fun onRestaurantSelected(restaurant: RestaurantItem)
    }

    private var callback: Callback<B>? = null

    fun setCallback(callback: Callback<B>?) {
        this.callback = callback
    }

    /**
     * -1 when the restaurant is not listed.
     */
    fun positionOf(restaurant: RestaurantItem) = items.indexOf(restaurant)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Bound through BR.item, because the concrete binding class is unknown here.
        holder.binding.setVariable(BR.item, item)
        holder.binding.executePendingBindings()
        // The listener captures this row's item. With no callback set, the click is ignored.
        holder.itemView.setOnClickListener { callback?.onRestaurantSelected(item) }
    }
}
