package ru.talnotec.guest.presentation.model

/**
 * A review of a product or an order (ProductView.showReview, NavigationView.openReview); no caller
 * reads a member.
 */
class Review
