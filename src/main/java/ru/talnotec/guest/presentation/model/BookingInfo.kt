package ru.talnotec.guest.presentation.model

/**
 * A booking, handed to the screen that shows it (NavigationView.openBookingInfo); no caller reads a
 * member.
 */
class BookingInfo
