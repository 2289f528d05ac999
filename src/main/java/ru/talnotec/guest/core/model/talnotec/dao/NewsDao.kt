/*
 * Room access to news rows, keyed by news id together with restaurant key. Streams default to
 * active news only, and the shown flag on each row records what the guest has seen. Because the
 * flag lives on the row, deleteByRestaurant drops it along with the news; getShownIds can read it
 * beforehand.
 */
package ru.talnotec.guest.core.model.talnotec.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.entity.News

@Dao
interface NewsDao {
    /**
     * A news with the same id and restaurant replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(news: List<News>): List<Long>

    /**
     * Removes active and inactive news alike; returns how many rows went.
     */
    @Query("DELETE FROM news WHERE restKey = :restaurantKey")
    fun deleteByRestaurant(restaurantKey: Long): Int

    /**
     * Ids of the restaurant's news the guest has already seen.
     */
    @Query("SELECT newsId FROM news WHERE restKey = :restaurantKey AND shown = 1")
    fun getShownIds(restaurantKey: Long): List<Long>

    /**
     * The news of every restaurant.
     */
    @Query("SELECT * FROM news WHERE isActive = :isActive")
    fun observeAll(isActive: Boolean = true): Flowable<List<News>>

    /**
     * Passing isActive = false yields only inactive news, never both kinds at once.
     */
    @Query("SELECT * FROM news WHERE restKey = :restaurantKey AND isActive = :isActive")
    fun observeByRestaurant(restaurantKey: Long, isActive: Boolean = true): Flowable<List<News>>

    /**
     * Emits nothing until the news is stored.
     */
    @Query("SELECT * FROM news WHERE newsId = :newsId AND restKey = :restaurantKey")
    fun observeById(newsId: Long, restaurantKey: Long): Flowable<News>

    /**
     * Marks the news seen, so the chooser no longer counts it as unread.
     */
    @Query("UPDATE news SET shown = 1 WHERE newsId = :newsId AND restKey = :restaurantKey")
    fun setShown(newsId: Long, restaurantKey: Long): Int

    companion object
}
