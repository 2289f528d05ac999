package ru.talnotec.guest.presentation

/**
 * A search filter as the search screen lists it (SearchView.showFilters); no caller reads a member.
 */
class FilterVM
