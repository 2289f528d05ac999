/*
 * Room access to restaurantTables, where inserts replace conflicting rows and deleteAll empties
 * the table. getTableByUniqueCode wraps its LIMIT 1 result in a list, so an unknown code yields an
 * empty list rather than an error.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.talnotec.guest.core.model.talnotec.entity.Table

@Dao
interface TableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTables(tables: List<Table>): List<Long>

    @Query("DELETE FROM restaurantTables")
    fun deleteAll()

    @Query("SELECT * FROM restaurantTables WHERE uniqueCode=:uniqueCode AND isActive = :isActive LIMIT 1")
    fun getTableByUniqueCode(uniqueCode: String, isActive: Boolean = true): Single<List<Table>>

    companion object
}
