package ru.talnotec.guest.presentation.model

import java.math.BigDecimal

/**
 * The guest's card: the bindings read every field and treat null as absent.
 */
data class ClientDetails(
    val id: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val sum: BigDecimal? = null,
    val credit: BigDecimal? = null
)
