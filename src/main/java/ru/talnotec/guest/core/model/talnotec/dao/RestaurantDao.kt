/*
 * Room access to full restaurant records: a replacing insert and a live lookup by id.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant

@Dao
interface RestaurantDao {
    /**
     * A restaurant with a stored id replaces the old row, and observeById streams then emit it
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(restaurant: Restaurant): Long

    /**
     * Emits nothing until the restaurant is stored.
     */
    @Query("SELECT * FROM restaurants WHERE id = :id")
    fun observeById(id: Long): Flowable<Restaurant>

    companion object
}
