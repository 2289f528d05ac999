/*
 * Combines the product stream for the view's id with the current restaurant stream. The shown
 * product is rebuilt whenever either one changes, and it takes its currency from the restaurant.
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
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.model.Product
import ru.talnotec.guest.presentation.view.ProductView
import ru.talnotec.util.addTo

/**
 * Presenter of the product screen (ProductView, in ProductActivity): the product the view names,
 * with the restaurant's currency.
 */
class ProductPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val prefs: PrefsContract
) : BasePresenter<ProductView>(context, dispatcher) {

    override fun onBindView(view: ProductView) {
        // Clears earlier subscriptions before subscribing again, so reattaching does not leave two
        // combined streams feeding the view; this also cancels any other subscription held in
        // disposables.
        disposables.clear()
        // combineLatest emits nothing until both sources have emitted at least once. The domain
        // Product is written out in full because the presentation Product is imported under the
        // same name.
        Flowable.combineLatest(productsInteractor.getProduct(view.getProductId()), restaurantsInteractor.observeRestaurant(),
            BiFunction { product: ru.talnotec.guest.core.model.talnotec.entity.Product, restaurant: Restaurant ->
                Product(product.name, product.price, restaurant.currency, imageUrl = product.imageUrl)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { activeView?.showProduct(it) }, Consumer(::handleError))
            .addTo(disposables)
    }
}
