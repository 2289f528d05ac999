package ru.talnotec.guest.presentation.model

import java.math.BigDecimal

/**
 * A product as the product screen shows it (ProductView.showProduct): act_product binds its name,
 * and its price with the currency; the screen loads the image from imageUrl.
 */
data class Product(
    val name: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
    val imageUrl: String = ""
)
