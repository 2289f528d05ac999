/*
 * Room access to the restaurantInfos table, which the stub's getRestaurants reads whole.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo

@Dao
interface RestaurantInfoDao {
    /**
     * Rows with a stored id are replaced; returns one row id per restaurant.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(restaurants: List<RestaurantInfo>): List<Long>

    @Query("DELETE FROM restaurantInfos")
    fun deleteAll(): Int

    /**
     * Emits again on every change of the list.
     */
    @Query("SELECT * FROM restaurantInfos")
    fun observeAll(): Flowable<List<RestaurantInfo>>

    companion object
}
