/*
 * Room access to request types, whose ids ServiceRequestData sends, with a replacing insert and a
 * full wipe.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.RequestType

@Dao
interface RequestTypeDao {
    /**
     * Defaults to active types; passing false gives only the inactive ones.
     */
    @Query("SELECT * FROM requestTypes WHERE isActive = :isActive")
    fun getRequestTypes(isActive: Boolean = true): Flowable<List<RequestType>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(requestTypes: List<RequestType>): List<Long>

    @Query("DELETE FROM requestTypes")
    fun deleteAll(): Int

    companion object
}
