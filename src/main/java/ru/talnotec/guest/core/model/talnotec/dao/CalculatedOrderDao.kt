/*
 * Room access to stored order calculations: a live per-order stream and a replacing insert.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder

@Dao
interface CalculatedOrderDao {
    /**
     * Emits nothing until the server's calculation for the order is stored.
     */
    @Query("SELECT * FROM calculatedOrders WHERE orderId = :orderId")
    fun observeCalculatedOrder(orderId: String): Flowable<CalculatedOrder>

    /**
     * A newer calculation of the same order replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(calculatedOrder: CalculatedOrder): Long

    /**
     * Empty companion; it only gives extension functions a receiver of
     * CalculatedOrderDao.Companion.
     */
    companion object
}
