/*
 * Exposes the menu screen's state, fragment and presenter, along with the actions on a product.
 * ProductsAdapter calls only onProductClick, and reads its callback when a row is clicked.
 */
package ru.talnotec.guest.view.behavior

import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.presentation.ProductsPresenter
import ru.talnotec.guest.view.fragment.ProductsFragment

/**
 * The menu screen as its product rows (ProductsAdapter) and its host see it. The category id is
 * ProductsView's.
 */
interface ProductsCallback {
    val isEmpty: Boolean
    val thisFragment: ProductsFragment
    val presenter: ProductsPresenter
    val menuTitle: String
    val menuSubtitle: String

    fun openContainerActivity()

    fun onProductClick(product: ProductItem)

    fun addFavorite(product: ProductItem)

    fun enterCode(product: ProductItem)
}
