/*
 * Contract for the orders table: inserts, deletes by id, and live order lists filtered by status.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus

/**
 * Orders table access. Implemented by hand in OrderDao_Impl (not annotated @Dao, so Room does not
 * generate a second implementation); GuestDatabase.orderDao() returns it.
 */
interface OrderDao {
    fun insert(model: Order): Long

    fun delete(id: String)

    fun deleteByIds(ids: List<String>)

    fun insertAll(models: List<Order>): List<Long>

    fun getById(id: String): Flowable<Order>

    /**
     * restaurantKey is a String here, while the other DAOs take restaurant keys as Long.
     */
    fun getByRestaurantAndStatuses(
        restaurantKey: String,
        orderStatuses: Array<OrderStatus>,
        deliveryStatuses: Array<DeliveryStatus>
    ): Flowable<List<Order>>

    /**
     * The stub calls this with a one-element id array and every OrderStatus and DeliveryStatus
     * value.
     */
    fun getByIdsAndStatuses(
        id: Array<String>,
        orderStatuses: Array<OrderStatus>,
        deliveryStatuses: Array<DeliveryStatus>
    ): Flowable<List<Order>>

    fun getByStatuses(
        orderStatuses: Array<OrderStatus>,
        deliveryStatuses: Array<DeliveryStatus>
    ): Flowable<List<Order>>

    companion object
}
