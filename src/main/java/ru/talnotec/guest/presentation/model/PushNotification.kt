package ru.talnotec.guest.presentation.model

/**
 * A push notification, handed to the screen that shows it (NavigationView.openPushNotification); no
 * caller reads a member.
 */
class PushNotification
