package ru.talnotec.guest.presentation

/**
 * What a search found, as the search screen shows it (SearchView.showSearchResult); no caller
 * reads a member.
 */
class SearchResult
