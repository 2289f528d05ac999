package ru.talnotec.guest.presentation.model

/**
 * A brand in the brand list: its restaurants' bonuses summed and their unread news ids joined.
 */
data class BrandItem(
    val id: Long = 0,
    val name: String = "",
    val image: String = "",
    val restCount: Int = 0,
    val bonuses: Int = 0,
    val newsIds: List<Int> = emptyList(),
    val gifts: Boolean = false
)
