/*
 * Holds the last loaded product list and the chosen sort order. loadData subscribes to the menu,
 * the stop list and the news. Each emission replaces products and redraws through sortedProducts,
 * so a later applyFilter re-sorts without reloading. loadData needs an attached view, and it
 * clears every earlier subscription first, so calling it again replaces the streams instead of
 * duplicating them.
 */
package ru.talnotec.guest.presentation

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.model.toNewsItem
import ru.talnotec.guest.presentation.view.ProductsView
import ru.talnotec.util.addTo

/**
 * Presenter of the menu (ProductsFragment): the products of a category, their sort order and the
 * promo news.
 */
class ProductsPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<ProductsView>(context, dispatcher) {

    enum class ProductFilter {
        FOR_CHEAPER,
        FOR_MORE_EXPENSIVE,
        PLACE_ALL
    }

    /**
     * The products as loaded, in their menu order.
     */
    private var products = listOf<ProductItem>()
    /**
     * Starts as PLACE_ALL and is kept across reloads, so new data appears in the order chosen
     * last.
     */
    private var filter = ProductFilter.PLACE_ALL

    val isEmpty: Boolean
        get() = products.isEmpty()

    /**
     * Loads the visible products placed in the view's category (-1: the top level, group 0), the
     * dishes with their stop list, cart data and options, and the restaurant's news as promos.
     * The lists follow the database until onFinish.
     */
    fun loadData() {
        // With no attached view, nothing loads and no existing streams are cleared.
        val view = activeView ?: return
        disposables.clear()
        // A categoryId of -1 maps to group 0; any other id, including 0 itself, is used as it is.
        val groupId = if (view.categoryId == -1L) 0L else view.categoryId
        // The same menu Flowable feeds both sources of the combineLatest below.
        val menu = productsInteractor.products(productsInteractor.getProductsByGroup(groupId))
        view.setProductsLoading(true)
        // For each menu entry, the stop-list item with the same id is used when there is one;
        // otherwise a plain ProductItem is built. The result therefore keeps the menu's order and
        // length. For example, with three products of which two come back from
        // addStopListToProducts, the third is wrapped as it is.
        Flowable.combineLatest(menu, ordersInteractor.addStopListToProducts(menu),
            BiFunction { all: List<Product>, dishes: List<ProductItem> ->
                // addStopListToProducts leaves the groups out; they keep their menu place
                all.map { product -> dishes.firstOrNull { it.id == product.id } ?: ProductItem(product) }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                products = it
                activeView?.setProductsLoading(false)
                activeView?.showProducts(sortedProducts())
            }, Consumer(::handleError))
            .addTo(disposables)
        // On every emission the news items are sorted by date, newest first, and errors go through
        // handleError.
        restaurantsInteractor.observeNewsList()
            .map { list -> list.map { it.toNewsItem() }.sortedByDescending { it.date } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { activeView?.showNewsItems(it) }, Consumer(::handleError))
            .addTo(disposables)
    }

    /**
     * Shows the products in the filter's order. The filter is always taken, so its menu item is
     * checked.
     */
    fun applyFilter(filter: ProductFilter): Boolean {
        this.filter = filter
        activeView?.showProducts(sortedProducts())
        return true
    }

    private fun sortedProducts() = when (filter) {
        // Kotlin's sortedBy is stable, so products with equal prices keep their menu order;
        // PLACE_ALL returns the list exactly as loaded.
        ProductFilter.FOR_CHEAPER -> products.sortedBy { it.product.price }
        ProductFilter.FOR_MORE_EXPENSIVE -> products.sortedByDescending { it.product.price }
        ProductFilter.PLACE_ALL -> products
    }

    /**
     * A group opens as a category inside the menu, a product on its own screen.
     */
    fun selectProduct(product: ProductItem) {
        if (product.product.isGroup) {
            activeView?.openCategory(product)
        } else {
            activeView?.openProduct(product.id)
        }
    }

    fun selectPromo(item: NewsItem) {
        activeView?.showNewsItem(item)
    }

    /**
     * Marks the product a favourite. Favourites are not kept, so nothing is stored.
     */
    fun addFavorite(product: ProductItem) {
    }

    /**
     * Asks for the code of a product sold by code. Selling by code is not supported, so nothing is
     * asked.
     */
    fun enterCode(product: ProductItem) {
    }
}
