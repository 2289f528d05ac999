/*
 * An immutable menu row built around one Product. Its defaults describe a dish that can be
 * ordered, is not in the cart and has no options or social-network offer; id simply reads
 * product.id.
 */
package ru.talnotec.guest.core.model.talnotec

import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.Specificity

/**
 * A product as the menu shows it: whether it can be ordered now (not in the stop list), how much
 * of it is in the cart, the options it offers and its offer for a post in a social network.
 */
data class ProductItem(
    val product: Product,
    val isAvailable: Boolean = true,
    val cartData: ProductOrderData? = null,
    val specifications: List<Specificity> = emptyList(),
    val socialNetworkProduct: SocialNetworkProduct? = null
) {
    val id: Long
        get() = product.id
}
