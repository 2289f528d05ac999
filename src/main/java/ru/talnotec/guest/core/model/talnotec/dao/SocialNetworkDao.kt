/*
 * Room access to restaurants' social network entries, scoped by restaurantKey everywhere except
 * insert.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork

@Dao
interface SocialNetworkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(socialNetworks: List<SocialNetwork>): List<Long>

    /**
     * Clears only one restaurant's entries; returns the count removed.
     */
    @Query("DELETE FROM socialNetwork WHERE restaurantKey = :restaurantKey")
    fun deleteByRestaurant(restaurantKey: Long): Int

    /**
     * Emits an empty list while the restaurant has no entries.
     */
    @Query("SELECT * FROM socialNetwork WHERE restaurantKey = :restaurantKey")
    fun observeByRestaurant(restaurantKey: Long): Flowable<List<SocialNetwork>>

    companion object
}
