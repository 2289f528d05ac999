/*
 * Base for the list adapters: it keeps the current list, reports its size and gives access by
 * position, while subclasses create and bind the rows.
 */
package ru.talnotec.guest.view.adapter.binding

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list of items shown through bindings; setting the list redraws every row.
 */
abstract class CollectionAdapter<T> : RecyclerView.Adapter<BindingViewHolder<*>>() {

    protected var items: List<T> = emptyList()
        /**
         * The custom JVM name avoids a clash between the default setter name and setItems(List)
         * below.
         */
        @JvmName("assignItems") set(value) {
            field = value
            // No diffing: every row rebinds.
            notifyDataSetChanged()
        }

    open fun setItems(newItems: List<T>) {
        items = newItems
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount() = items.size
}
