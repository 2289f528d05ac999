/*
 * Loads a product's stop-list remainder, its details, its specificities and the restaurant
 * currency into one shared ProductWithSpecificities, then has the view show and adjust it. Call
 * setProduct or updateSelection before the view binds, because onBindView reads productId and
 * itemSpecificities to build the loading chain. Chosen counts in itemSpecificities are copied onto
 * the freshly loaded specificities. increaseCount and decreaseCount step count by multiplicity and
 * move the same amount in the opposite direction on rest.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import ru.talnotec.guest.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.model.ProductWithSpecificities
import ru.talnotec.guest.presentation.model.Specificity
import ru.talnotec.guest.presentation.view.SpecifView
import ru.talnotec.util.addTo
import java.math.BigDecimal

class SpecifPresenter(
        context: Context,
        dispatcher: Dispatcher,
        private val productsInteractor: ProductsInteractor,
        private val ordersInteractor: OrdersInteractor,
        private val restaurantsInteractor: RestaurantsInteractor)
    : BasePresenter<SpecifView>(context, dispatcher) {

    /**
     * Single mutable model used by the loading chain, the counters and showProduct. setProduct
     * replaces it and onFinish resets it.
     */
    private var productWithSpecificities: ProductWithSpecificities = ProductWithSpecificities()
    /**
     * Caller's selected options. When specificities load, their counts are matched to the options
     * by specificityId, and an option absent from this list loads with count 0.
     */
    private var itemSpecificities: List<PresentationItemSpecificity> = emptyList()


    override fun onFinish() {
        super.onFinish()
        // Only the product model is reset. itemSpecificities keeps its last value until setProduct
        // or updateSelection replaces it.
        productWithSpecificities = ProductWithSpecificities()
    }

    override fun onBindView(view: SpecifView) {
        // If no view is attached, the current model is shown as it is, with nothing loaded.
        when {
            isViewAttached() -> ordersInteractor
                    // Получить остаток товара в стоп-листе
                    .getStopList(productWithSpecificities.productId)
                    .flatMap { list ->
                        productWithSpecificities.rest = list.firstOrNull { it.productId == productWithSpecificities.productId }?.rest
                        productsInteractor
                                // Получить товар
                                .getProductOrDefault(productWithSpecificities.productId, Product(0L))
                                .doOnNext {
                                    // The lookup falls back to Product(0L), so a missing product
                                    // comes back with a different id. This throw turns it into an
                                    // error that reaches handleError and cancels the view.
                                    if (it.id != productWithSpecificities.productId) throw RuntimeException(getString(R.string.error_product_not_found, productWithSpecificities.productId))
                                    // Сохранить новое значение
                                    productWithSpecificities.productId = it.id
                                    productWithSpecificities.gravityMin = it.gravityMin
                                    productWithSpecificities.gravityMax = it.gravityMax
                                    productWithSpecificities.name = it.name
                                    productWithSpecificities.imageUrl = it.imageUrl
                                    productWithSpecificities.multiplicity = it.multiplicity
                                }
                    }
                    .flatMap { product ->
                        Flowable.zip(
                                productsInteractor
                                        // Плучить список характеристик товара
                                        .getSpecificities(product.id),
                                restaurantsInteractor
                                        // Получить ресторан
                                        .observeRestaurant(),
                                // Преобразовать список характеристик
                                BiFunction { specificities: List<ru.talnotec.guest.core.model.talnotec.entity.Specificity>, restaurant: Restaurant ->
                                    Pair(specificities
                                            .sortedWith(compareBy({ it.isCommon }, { it.code }))
                                            .map { Specificity(it.id, it.name, it.isGroup, it.isCommon, it.isOneInGroup, it.groupId
                                                    ?: 0,
                                                    it.gravity, it.price, it.isRepeat, itemSpecificities.find { chosen -> chosen.specificityId == it.id }?.count
                                                    ?: 0) },
                                            restaurant)
                                })
                    }
                    .doOnNext {
                        // Сохранить список
                        productWithSpecificities.currency = it.second.currency
                        // The stored list is sorted with non-common entries first, since false
                        // sorts before true, and then by code. A null groupId is stored as 0.
                        productWithSpecificities.specificities = it.first
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { _ ->
                                showProduct()
                            },
                            {
                                handleError(it)
                                // Any failure in the chain also closes the view after the error is
                                // reported.
                                activeView?.cancel()
                            })
                    .addTo(disposables)
            else -> showProduct()
        }
    }

    fun setProduct(presenterModel: ProductWithSpecificities) {
        productWithSpecificities = presenterModel
        // Every selected option (count > 0), counted ones with their count, is kept; group rows
        // never are. The index is the position in the full specificities list.
        itemSpecificities = productWithSpecificities.specificities
                .filter { it.count > 0 && !it.isGroup }
                .map { PresentationItemSpecificity(it, productWithSpecificities.productId.toString(), productWithSpecificities.specificities.indexOf(it)) }
    }

    /**
     * Changes the id and count on the current model without reloading. The next onBindView loads
     * data for this id.
     */
    fun updateSelection(productId: Long, itemSpecificities: List<PresentationItemSpecificity>, count: BigDecimal) {
        productWithSpecificities.productId = productId
        productWithSpecificities.count = count
        this.itemSpecificities = itemSpecificities
    }

    fun cancelView() {
        activeView?.cancel()
    }

    fun showItemSpecificities() {
        activeView?.showSpecificityList(itemSpecificities)
    }

    /**
     * Count never falls to zero. With multiplicity 0.5 and count 1.0, one call gives 0.5, and
     * further calls do nothing because 0.5 is not greater than 0.5.
     */
    fun decreaseCount() {
        val product = productWithSpecificities
        when {
            product.count > product.multiplicity -> {
                product.count = product.count.minus(product.multiplicity)
                // The removed amount returns to the stop-list remainder, but only when a remainder
                // is known.
                product.rest = product.rest?.plus(product.multiplicity)
                activeView?.showCount()
            }
        }
    }

    fun increaseCount() {
        val product = productWithSpecificities
        when {
            // Blocks the increase when the remainder is known and below one step. For example,
            // rest 0.3 with multiplicity 0.5 leaves both values unchanged, while rest 0.5 allows
            // one more step and leaves rest at 0.
            product.rest?.let { it < product.multiplicity } == true -> Unit
            else -> {
                // rest is lowered before count grows, so the two values always move by the same
                // multiplicity.
                product.rest = product.rest?.minus(product.multiplicity)
                product.count = product.count.plus(product.multiplicity)
                activeView?.showCount()
            }
        }
    }

    private fun showProduct() {
        // Sends the shared model object itself. The view sees later count changes after showCount
        // without being re-sent the model.
        activeView?.showSpecifications(productWithSpecificities)
    }
}
