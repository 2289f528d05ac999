/*
 * Contract for product lists: showProducts replaces the whole list, updateProduct refreshes a
 * single entry, and showItemEditor opens editing for an item id.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.ProductItem

/**
 * What every product list shows: the list itself, one changed product and the dish editor.
 */
interface BaseProductsView : View {
    fun showProducts(products: List<ProductItem>)
    fun updateProduct(product: ProductItem)
    fun showItemEditor(itemId: Long)
}
