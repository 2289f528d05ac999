package ru.talnotec.guest.presentation.model

/**
 * What the about-app screen shows (AboutAppView.showAppInfo); no caller reads a member.
 */
class AboutAppItem
