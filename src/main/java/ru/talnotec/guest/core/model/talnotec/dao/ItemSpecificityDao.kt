/*
 * Room access to the options of order lines, tied to their lines by itemId.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity

@Dao
interface ItemSpecificityDao {
    /**
     * Rows with an existing key are replaced, so inserting a line's options again overwrites them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(specificities: List<ItemSpecificity>): List<Long>

    /**
     * Removes every option row of one line; for a line with no options it changes nothing.
     */
    @Query("DELETE FROM itemSpecificities WHERE itemId = :itemId")
    fun deleteByItemId(itemId: String)

    /**
     * Emits the whole table again on every change; callers use it as a change signal.
     */
    @Query("SELECT * FROM itemSpecificities")
    fun observeAll(): Flowable<List<ItemSpecificity>>

    @Query("SELECT * FROM itemSpecificities WHERE itemId = :itemId")
    fun getByItemId(itemId: String): Flowable<List<ItemSpecificity>>

    /**
     * Takes ids as a vararg, so a List must be spread with * at the call site.
     */
    @Query("SELECT * FROM itemSpecificities WHERE itemId IN (:itemIds)")
    fun getByItemIds(vararg itemIds: String): Flowable<List<ItemSpecificity>>

    companion object
}
