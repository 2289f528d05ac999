/*
 * Room access to the menu table, where groups and dishes are both Product rows. A single lookup
 * comes either as a Maybe or as a list stream that stays empty while the id is missing. The other
 * reads are live lists by group, by ids, or of delivery-charge products.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe
import ru.talnotec.guest.core.model.talnotec.entity.Product

@Dao
interface MenuDao {
    /**
     * Completes empty when the product is not in the menu.
     */
    @Query("SELECT * FROM menu WHERE id = :productId")
    fun getProductById(productId: Long): Maybe<Product>

    /**
     * The products that carry a price range, that is the delivery charges: prices are stored as
     * text, so they are compared as numbers.
     */
    @Query("SELECT * FROM menu WHERE CAST(priceFrom AS REAL) > 0 OR CAST(priceTo AS REAL) > 0")
    fun getDeliveryChargeProducts(): Flowable<List<Product>>

    /**
     * Products whose id is already stored replace the old rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProducts(products: List<Product>): List<Long>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM menu")
    fun deleteAll(): Int

    /**
     * The whole menu, groups and dishes; emits again on every change.
     */
    @Query("SELECT * FROM menu")
    fun observeAll(): Flowable<List<Product>>

    /**
     * An empty list while the product is not in the menu; emits again on every change.
     */
    @Query("SELECT * FROM menu WHERE id = :productId")
    fun observeProductById(productId: Long): Flowable<List<Product>>

    /**
     * The groups and dishes placed in the given menu groups; emits again on every change.
     */
    @Query("SELECT * FROM menu WHERE groupId IN (:groupIds)")
    fun getProductsByGroup(groupIds: LongArray): Flowable<List<Product>>

    /**
     * Ids with no row are left out, and with no ORDER BY the result order does not follow
     * productIds.
     */
    @Query("SELECT * FROM menu WHERE id IN (:productIds)")
    fun getProductsByIds(productIds: LongArray): Flowable<List<Product>>

    companion object
}
