/*
 * Declares the Room database: the entity list fixes its tables, version 17 is the schema number
 * Room compares with the one stored in the database file, and the converters let entity fields of
 * enum, BigDecimal and list types be stored. Callers get each DAO from its accessor; Room supplies
 * the abstract ones, while orderDao hands out one instance built here. With exportSchema false, no
 * schema file is written when the project builds.
 */
package ru.talnotec.guest.core.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.talnotec.guest.core.model.talnotec.dao.BrandInfoDao
import ru.talnotec.guest.core.model.talnotec.dao.CalculatedOrderDao
import ru.talnotec.guest.core.model.talnotec.dao.ItemSpecificityDao
import ru.talnotec.guest.core.model.talnotec.dao.MenuDao
import ru.talnotec.guest.core.model.talnotec.dao.NewsDao
import ru.talnotec.guest.core.model.talnotec.dao.OrderDao
import ru.talnotec.guest.core.model.talnotec.dao.OrderDao_Impl
import ru.talnotec.guest.core.model.talnotec.dao.OrderItemDao
import ru.talnotec.guest.core.model.talnotec.dao.ProductTagDao
import ru.talnotec.guest.core.model.talnotec.dao.RequestTypeDao
import ru.talnotec.guest.core.model.talnotec.dao.RestaurantDao
import ru.talnotec.guest.core.model.talnotec.dao.RestaurantInfoDao
import ru.talnotec.guest.core.model.talnotec.dao.SocialNetworkDao
import ru.talnotec.guest.core.model.talnotec.dao.SpecificityDao
import ru.talnotec.guest.core.model.talnotec.dao.StopListDao
import ru.talnotec.guest.core.model.talnotec.dao.TableDao
import ru.talnotec.guest.core.model.talnotec.entity.Address
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.Client
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.RequestType
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.core.model.talnotec.entity.Specificity
import ru.talnotec.guest.core.model.talnotec.entity.StopList
import ru.talnotec.guest.core.model.talnotec.entity.Table

/**
 * The app's database. Its tables are those that MIGRATIONS build from version 1; Room checks an
 * upgraded database against these entities when it opens it.
 */
@Database(
    entities = [
        Order::class, OrderItem::class, ItemSpecificity::class, CalculatedOrder::class,
        Product::class, Specificity::class, StopList::class, ProductTag::class, Table::class,
        RequestType::class, Restaurant::class, RestaurantInfo::class, BrandInfo::class,
        News::class, SocialNetwork::class, Client::class, Address::class
    ],
    version = 17,
    exportSchema = false
)
/**
 * Placing the converters on the database makes Room apply them to every entity field and DAO
 * parameter of these types, e.g. Order.status stored as an int.
 */
@TypeConverters(Converters::class)
abstract class GuestDatabase : RoomDatabase() {

    // OrderDao has its implementation in the sources (OrderDao_Impl), so Room does not make one
    private val orderDaoImpl: OrderDao by lazy { OrderDao_Impl(this) }

    /**
     * by lazy uses a synchronized initializer by default, so the first call from any thread builds
     * one OrderDao_Impl over this database and every later call gets that same object.
     */
    fun orderDao(): OrderDao = orderDaoImpl

    /**
     * Room supplies the body of this and every other abstract accessor below in the database class
     * it builds.
     */
    abstract fun orderItemDao(): OrderItemDao

    abstract fun itemSpecificityDao(): ItemSpecificityDao

    abstract fun calculatedOrderDao(): CalculatedOrderDao

    abstract fun menuDao(): MenuDao

    abstract fun specificityDao(): SpecificityDao

    abstract fun stopListDao(): StopListDao

    abstract fun tableDao(): TableDao

    abstract fun requestTypeDao(): RequestTypeDao

    abstract fun productTagDao(): ProductTagDao

    abstract fun restaurantDao(): RestaurantDao

    abstract fun restaurantInfoDao(): RestaurantInfoDao

    abstract fun brandInfoDao(): BrandInfoDao

    abstract fun newsDao(): NewsDao

    abstract fun socialNetworkDao(): SocialNetworkDao
}
