package ru.talnotec.guest.core.model.talnotec.api

import java.math.BigDecimal

/**
 * The guest's feedback on the app: rating, flaws and comment.
 */
class AppReviewData(
    val deviceId: String,
    val rating: BigDecimal,
    val flaws: List<AppFlaw>,
    val comment: String
)
