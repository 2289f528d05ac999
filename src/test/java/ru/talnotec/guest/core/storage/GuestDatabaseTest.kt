/*
 * Checks the Room database that StorageModule provides. A file built from Version1Schema must
 * migrate to version 17 with its old row kept and its new columns defaulted. Orders must also
 * store and read back by status and delivery status. Each test builds its database from the
 * module, as the app does, and closes it at the end.
 */
package ru.talnotec.guest.core.storage

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talnotec.guest.core.offMainThread
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus
import ru.talnotec.guest.di.module.StorageModule

@RunWith(RobolectricTestRunner::class)
class GuestDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun versionOneDatabaseIsUpgradedTo17AndAccepted() {
        // This is the file provideDatabase opens, so the module finds the old schema there; the
        // parent directory is created first.
        val file = context.getDatabasePath("GuestDataBase").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            Version1Schema.statements.forEach(db::execSQL)
            // Values are given in the version-1 column order of orderItems, all eleven of them.
            db.execSQL("INSERT INTO orderItems VALUES ('i1', 'o1', 7, '', 0, 0, '10', '2', '20', 0, 1)")
            // Marking the file as version 1 makes Room run every migration from 1 on open.
            db.version = 1
        }

        val database = StorageModule().provideDatabase(context)
        database.openHelper.readableDatabase.query("SELECT comment, reason FROM orderItems WHERE id = 'i1'").use {
            it.moveToFirst()
            // The comment and reason columns added by the migrations read back as empty strings
            // for the old row.
            assertEquals("", it.getString(0))
            assertEquals("", it.getString(1))
        }
        assertEquals(17, database.openHelper.readableDatabase.version)
        database.close()
    }

    @Test
    fun ordersAreStoredAndReadByStatus() {
        val database = StorageModule().provideDatabase(context)
        val dao = database.orderDao()
        // Room refuses writes on the main thread, as the app's interactors write on Rx threads
        offMainThread {
            dao.insertAll(listOf(
                Order("a", status = OrderStatus.NEW),
                Order("b", status = OrderStatus.PAYED, deliveryStatus = DeliveryStatus.POSTED).apply { isPrepaid = true },
                Order("c", status = OrderStatus.PAYED)
            ))
        }

        // Only order b is both PAYED and POSTED; c is PAYED but has another delivery status.
        val paidDeliveries = dao.getByStatuses(arrayOf(OrderStatus.PAYED), arrayOf(DeliveryStatus.POSTED)).blockingFirst()
        assertEquals(listOf("b"), paidDeliveries.map { it.id })
        // The isPrepaid flag set after construction survives the write and read.
        assertEquals(true, paidDeliveries[0].isPrepaid)
        assertEquals(OrderStatus.NEW, dao.getById("a").blockingFirst().status)

        offMainThread { dao.delete("a") }
        // Passing every value of both enums lists all remaining orders, which shows that a is
        // gone.
        val left = dao.getByStatuses(OrderStatus.values(), DeliveryStatus.values()).blockingFirst()
        assertEquals(setOf("b", "c"), left.map { it.id }.toSet())
        database.close()
    }
}
