/*
 * Extends BaseProductsView with opening products and categories, news, search results and a
 * products loading flag.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.presentation.model.NewsItem

interface ProductsView : BaseProductsView {
    fun openProduct(productId: Long)
    fun showNewsItems(news: List<NewsItem>)
    fun showSearchResult(query: String, results: String)
    /**
     * A read-only property that each implementation supplies.
     */
    val categoryId: Long
    fun setProductsLoading(loading: Boolean)
    fun showNewsItem(newsItem: NewsItem)
    fun openCategory(category: ProductItem)
}
