package ru.talnotec.guest.core.model.talnotec

import ru.talnotec.guest.core.model.talnotec.entity.Specificity

/**
 * The options a product offers, by the product id; it is the list of those options itself.
 */
class ProductSpecifications(
    val productId: Long,
    specifications: List<Specificity>
) : List<Specificity> by specifications
