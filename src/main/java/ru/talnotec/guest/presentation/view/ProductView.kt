/*
 * Shows one product, a related product, reviews or their absence and a quantity, and reports its
 * product id.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.Product
import ru.talnotec.guest.presentation.model.Review

interface ProductView : View {
    fun showProduct(productItem: Product)
    fun showRelatedProduct(relatedProductId: Long)
    fun getProductId(): Long
    fun showReview(review: Review)
    fun showReviewsEmpty()
    fun showQuantity(quantity: Int)
}
