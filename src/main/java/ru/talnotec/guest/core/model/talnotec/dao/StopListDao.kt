/*
 * Room access to the stopList table. Inserts replace rows on key conflict, deleteAll returns the
 * number of removed rows, and getStopList streams active entries for the given product ids,
 * re-emitting when the table changes.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.StopList

@Dao
interface StopListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStopLists(stopLists: List<StopList>): List<Long>

    @Query("DELETE FROM stopList")
    fun deleteAll(): Int

    @Query("SELECT * FROM stopList WHERE productId in (:productIds) AND isActive = :isActive")
    fun getStopList(productIds: LongArray, isActive: Boolean = true): Flowable<List<StopList>>

    companion object
}
