/*
 * Declares search display calls: filters, the query text, a result and dismissing the view.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.FilterVM
import ru.talnotec.guest.presentation.SearchResult

interface SearchView : View {
    fun showFilters(filters: List<FilterVM>)
    fun showQuery(query: String)
    fun showSearchResult(searchResult: SearchResult)
    fun dismiss()
}
