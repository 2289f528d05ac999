package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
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
    fun getAllProducts(): Flowable<List<Product>>

    companion object
}
