package ru.talnotec.guest.presentation.model

/**
 * A review of the app, handed to the screen that writes it (NavigationView.openAppReview); no
 * caller reads a member.
 */
class AppReview
