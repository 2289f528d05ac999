/*
 * Room access to product tags in the tags table: a replacing insert, a full wipe and a live list.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag

@Dao
interface ProductTagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tags: List<ProductTag>): List<Long>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM tags")
    fun deleteAll(): Int

    @Query("SELECT * FROM tags")
    fun observeAll(): Flowable<List<ProductTag>>

    companion object
}
