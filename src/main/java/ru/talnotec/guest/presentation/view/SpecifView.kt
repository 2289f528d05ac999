/*
 * Declares display calls for choosing a product's specificities: the product with them, a
 * specificity list, a count and cancelling.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.model.ProductWithSpecificities

interface SpecifView : View {
    fun showSpecifications(product: ProductWithSpecificities)
    fun showCount()
    fun cancel()
    fun showSpecificityList(specifList: List<PresentationItemSpecificity>)
}
