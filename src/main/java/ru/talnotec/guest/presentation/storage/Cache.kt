package ru.talnotec.guest.presentation.storage

/**
 * Screen data that the navigation and delivery presenters keep between screens; no caller reads a
 * member.
 */
interface Cache
