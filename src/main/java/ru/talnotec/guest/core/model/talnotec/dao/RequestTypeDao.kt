package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.RequestType

@Dao
interface RequestTypeDao {
    @Query("SELECT * FROM requestTypes WHERE isActive = :isActive")
    fun getRequestTypes(isActive: Boolean = true): Flowable<List<RequestType>>

    companion object
}
