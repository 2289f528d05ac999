/*
 * Room access to order lines. Inserts replace a line with the same id, and deletes go by line or
 * by whole order. Reads are live streams, most sorted by creationTime and filtered by order,
 * status, guest or product.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderItemStatus

@Dao
interface OrderItemDao {
    /**
     * A line with the same id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: OrderItem): Long

    /**
     * Bulk form of insert with the same replace rule; returns one row id per line.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<OrderItem>): List<Long>

    @Query("DELETE FROM orderItems WHERE id = :id")
    fun delete(id: String)

    /**
     * Removes every line of the order; this query does not touch their itemSpecificities rows.
     */
    @Query("DELETE FROM orderItems WHERE orderId = :orderId")
    fun deleteByOrderId(orderId: String)

    /**
     * Emits the whole table again on every change; callers use it as a change signal.
     */
    @Query("SELECT * FROM orderItems")
    fun observeAll(): Flowable<List<OrderItem>>

    /**
     * Returns a list rather than a single row, so a missing line yields an empty list instead of a
     * silent stream.
     */
    @Query("SELECT * FROM orderItems WHERE id = :id")
    fun observeItemsById(id: String): Flowable<List<OrderItem>>

    /**
     * Unlike getItemsByOrderIds, this does not filter by status, so lines in every status come
     * back.
     */
    @Query("SELECT * FROM orderItems WHERE orderId = :orderId ORDER BY creationTime")
    fun observeItemsByOrderId(orderId: String): Flowable<List<OrderItem>>

    /**
     * Lines stay in the order they were created, since a replaced row moves to the end of the
     * table.
     */
    @Query("SELECT * FROM orderItems WHERE orderId IN (:orderIds) AND status IN (:statuses) ORDER BY creationTime")
    fun getItemsByOrderIds(orderIds: Array<String>, statuses: Array<OrderItemStatus>): Flowable<List<OrderItem>>

    /**
     * Lines of the same product for the same guest, candidates for merging a new line into.
     */
    @Query("SELECT * FROM orderItems WHERE orderId = :orderId AND guestCode = :guestCode AND productId = :productId AND status IN (:statuses) ORDER BY creationTime")
    fun findItems(
        orderId: String,
        guestCode: String,
        productId: Long,
        statuses: Array<OrderItemStatus>
    ): Flowable<List<OrderItem>>

    companion object
}
