package ru.talnotec.guest.presentation.adapter

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.math.BigDecimal

import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.interactor.implementation.PaymentProcess
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.presentation.order.model.OrderCalculationPresentation

/**
 * Builds the data of the order that the order, delivery and checkout presenters send.
 * PresenterModule builds one for each presenter that asks.
 */
class OrderDataBuilder(
    context: Context,
    private val restaurantsInteractor: RestaurantsInteractor,
    productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor
) {
    /**
     * How the delivery order is received and paid, as the delivery screens fill it in.
     */
    var deliveryData = DeliveryData()

    /**
     * Asks the server to calculate the delivery order as a draft; the calculation is stored.
     */
    fun calculateDraft(): Single<PaymentProcess> =
        ordersInteractor.sendDeliveryOrder(deliveryData, false, BigDecimal.ZERO, true)

    /**
     * The stored calculation of the order with the current restaurant's currency.
     */
    fun observeCalculation(orderId: String): Flowable<OrderCalculationPresentation> =
        Flowable.combineLatest(
            ordersInteractor.observeCalculatedOrder(orderId),
            restaurantsInteractor.observeRestaurant(),
            BiFunction { order: CalculatedOrder, restaurant: Restaurant ->
                with(order) { OrderCalculationPresentation(orderId, draftVersion, sum, discount, maxBonusSum, restaurant.currency) }
            }
        )
}

/**
 * Sends the current order: a delivery order with [deliveryData] and the bonus sum the checkout
 * chose, a restaurant order through its own send.
 */
fun OrdersInteractor.sendCurrentOrder(bonusSum: BigDecimal, deliveryData: DeliveryData = DeliveryData()): Single<PaymentProcess> =
    getCurrentOrder().firstOrError().flatMap { order ->
        if (isDeliveryOrder(order)) sendDeliveryOrder(deliveryData, false, bonusSum, false) else sendOrderItems()
    }
