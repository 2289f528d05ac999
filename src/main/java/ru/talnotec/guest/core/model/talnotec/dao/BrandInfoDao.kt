/*
 * Room access to the brandInfos table: a bulk insert, a full wipe and a live list.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo

@Dao
interface BrandInfoDao {
    /**
     * A brand whose id is already stored replaces the old row; returns one row id per brand.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(brands: List<BrandInfo>): List<Long>

    @Query("DELETE FROM brandInfos")
    fun deleteAll(): Int

    /**
     * Emits again on every change of the list.
     */
    @Query("SELECT * FROM brandInfos")
    fun observeAll(): Flowable<List<BrandInfo>>

    companion object
}
