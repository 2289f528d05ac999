package ru.talnotec.guest.core.interactor

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Comparator
import ru.talnotec.guest.core.interactor.implementation.PaymentProcess
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.api.OrderReview
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderTotal
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.RequestType
import ru.talnotec.guest.core.model.talnotec.entity.StopList

/**
 * Order, cart and delivery operations. Streams are Flowable; one-shot calls are Single or
 * Completable.
 */
interface OrdersInteractor {
    val orders: Flowable<List<Order>>
    val orderNumber: Single<String>
    /**
     * A single snapshot of the items. Callers such as ConfirmedPaymentMapper map it once.
     */
    val orderItems: Single<MutableList<OrderItem>>
    val orderComparator: Comparator<Order>
    val requestTypes: Flowable<List<RequestType>>

    fun observeCurrentOrder(): Flowable<Order>
    fun observeHasActiveOrders(): Flowable<Boolean>
    fun mapToProductItems(items: Flowable<List<Product>>): Flowable<List<ProductItem>>
    fun observeOrderItem(id: String, item: OrderItem): Flowable<OrderItem>
    fun submitOrders(): Completable
    fun clearCart(): Completable
    fun rejectOrder(orderId: String): Completable
    fun getOrderItemsByIds(ids: Array<String>): Flowable<List<OrderItem>>
    fun confirmOrder(id: String): Completable
    /**
     * In the returned PaymentProcess, the first flag is true only when the server returned a
     * non-blank form URL.
     */
    fun payForOrder(): Single<PaymentProcess>
    fun sendDeliveryOrder(data: DeliveryData, calculate: Boolean, confiramtionsCount: BigDecimal, isCalculate: Boolean): Single<PaymentProcess>
    fun observeDeliveryAvailable(): Flowable<Boolean>
    fun repeatOrder(orderId: String): Completable
    fun cancelOrder(orderId: String): Completable
    fun observeOrderItems(): Flowable<List<OrderItem>>
    fun canCancelItem(orderItem: OrderItem): Boolean
    /**
     * This method takes the order id as a Long, while the other order methods take a String.
     */
    fun removeOrder(orderId: Long): Completable

    /**
     * Both arguments have defaults, so callers may pass neither, either or both.
     */
    fun getOrderTotal(oncePerSecond: Boolean = true, orderId: String = ""): Flowable<OrderTotal>
    fun isOrderTotalValid(currentOrder: Order, orderTotal: OrderTotal): Boolean
    fun observeCalculatedOrder(orderId: String): Flowable<CalculatedOrder>
    fun isOrderingEnabled(): Boolean
    fun isStopListEmpty(): Boolean
    /**
     * Takes any number of ids, including none.
     */
    fun getStopLists(vararg ids: Long): Flowable<MutableList<StopList>>
    fun isCartEmpty(): Boolean
    fun getItemSpecificities(vararg ids: String): Flowable<List<ItemSpecificity>>
    fun findItemSpecificity(name: String, id: Long): ItemSpecificity
    fun createOrderItem(product: Product, productCount: BigDecimal): OrderItem
    /**
     * The draft version goes with each change, just as delivery requests carry Order.draftVersion.
     */
    fun addOrderItem(
        draftVersion: String,
        specificities: MutableList<ItemSpecificity>,
        count: BigDecimal
    ): Completable
    fun updateOrderItem(
        item: OrderItem,
        itemCount: BigDecimal,
        specificities: MutableList<ItemSpecificity>
    ): Completable
    fun updateOrderComment(orderComment: String, draftVersion: String): Completable

    fun submitReview(review: OrderReview, imageUris: List<Uri>): Completable
}
