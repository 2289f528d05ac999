/*
 * Shows the menu list, choosing a group or a product layout for each row and binding the
 * ProductItem through the generic item variable. Row clicks go to ProductsCallback. updateItem
 * swaps a single product, which still redraws every row through the CollectionAdapter setter.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.talnotec.guest.BR
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter
import ru.talnotec.guest.view.behavior.ProductsCallback

/**
 * The menu's rows: a category (item_product_group) or a dish with its price (item_product); a click
 * on a row goes to the callback.
 */
class ProductsAdapter : CollectionAdapter<ProductItem>() {

    private var callback: ProductsCallback? = null

    fun setCallback(callback: ProductsCallback?) {
        this.callback = callback
    }

    /**
     * Replaces the row of the same product; a product not listed is ignored.
     */
    fun updateItem(product: ProductItem) {
        // Matches by id, not by equality. With ids 3, 7 and 9, a product with id 7 replaces
        // position 1, while id 5 gives -1 and nothing changes.
        val position = items.indexOfFirst { it.id == product.id }
        // The list is copied and then assigned, so the change goes through the items setter, which
        // notifies the adapter. The list previously handed to setItems is never modified.
        if (position >= 0) items = items.toMutableList().apply { set(position, product) }
    }

    /**
     * The layout id doubles as the view type.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position).product.isGroup) R.layout.item_product_group else R.layout.item_product

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        BindingViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        // setVariable with BR.item binds either row layout without knowing its concrete binding
        // class.
        holder.binding.setVariable(BR.item, item)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { callback?.onProductClick(item) }
    }
}
