/*
 * Room data-access interface over the specificities table. Its reads are Flowable streams that
 * Room re-runs whenever the table changes; they filter rows by the active flag plus the common
 * flag, group ids, row ids or sale targets. Inserts replace conflicting rows, and deleteAll clears
 * the table.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.model.talnotec.entity.Specificity

@Dao
interface SpecificityDao {
    /**
     * The WHERE 0 condition matches no row, so this stream always yields a count of 0.
     */
    @Query("SELECT COUNT(*) FROM specificities WHERE 0")
    fun countNone(): Flowable<Int>

    /**
     * Both flags default to true, so callers usually pass only the sale targets, which Room
     * expands into the IN list.
     */
    @Query("SELECT COUNT(*) FROM specificities WHERE isCommon = :isCommon AND isActive = :isActive AND saleTarget IN (:saleTargets)")
    fun specificitiesCount(
        isCommon: Boolean = true,
        isActive: Boolean = true,
        saleTargets: Array<SaleTarget>
    ): Flowable<Int>

    /**
     * REPLACE overwrites rows whose key already exists; the result holds one row id per inserted
     * item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSpecificities(specificities: List<Specificity>): List<Long>

    @Query("DELETE FROM specificities")
    fun deleteAll(): Int

    @Query("SELECT * FROM specificities WHERE isCommon in (:isCommon) AND isActive = :isActive")
    fun getCommonSpecificities(
        isCommon: Boolean = true,
        isActive: Boolean = true
    ): Flowable<List<Specificity>>

    @Query("SELECT * FROM specificities WHERE groupId in (:groupId) AND isActive = :isActive")
    fun getSpecificitiesInGroup(groupId: LongArray, isActive: Boolean = true): Flowable<List<Specificity>>

    @Query("SELECT * FROM specificities WHERE id in(:specIds) AND isActive = :isActive")
    fun getSpecifs(specIds: LongArray, isActive: Boolean = true): Flowable<List<Specificity>>

    /**
     * The options on sale for the given targets, groups included.
     */
    @Query("SELECT * FROM specificities WHERE saleTarget IN (:saleTargets) AND isActive = :isActive")
    fun getSpecificitiesForSale(saleTargets: Array<SaleTarget>, isActive: Boolean = true): Flowable<List<Specificity>>

    companion object
}
