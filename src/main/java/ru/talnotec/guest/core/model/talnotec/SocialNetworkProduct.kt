package ru.talnotec.guest.core.model.talnotec

import java.math.BigDecimal

/**
 * A product offered for a post in a social network: at price, at most limit of it.
 */
data class SocialNetworkProduct(
    val price: BigDecimal,
    val limit: Int
)
