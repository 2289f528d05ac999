/*
 * Tests the orders interactor on a CoreFixture set up with orders, adding lines the way the app
 * does and then waiting on stored lines or observed totals. Stored lines and observed totals
 * arrive asynchronously, so each check waits on a predicate (lines, awaitFirst, awaitScreen)
 * instead of reading once. settle is called before counting emissions so that late values are not
 * missed. Each test covers one rule: merging lines, count multiplicity, the stop-list cap,
 * switching restaurants, clearing a table order, the delivery charge, and the server's
 * calculation.
 */
package ru.talnotec.guest.core.interactor

import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.awaitFirst
import ru.talnotec.guest.core.offMainThread
import ru.talnotec.guest.core.switchToDelivery
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderItemStatus
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.view.awaitScreen
import ru.talnotec.guest.view.settle

@RunWith(RobolectricTestRunner::class)
class OrdersInteractorTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own fixture, which close()
     * releases afterwards.
     */
    private val core = CoreFixture().withOrders()

    @After
    fun close() = core.close()

    /** Adds the dish as the item editor does: a new item of the product, then its options. */
    private fun add(productId: Long, count: String, vararg options: Long) {
        val product = core.products.getProduct(productId).blockingFirst()
        val item = core.orders.createOrderItem(product, BigDecimal(count))
        // Each chosen option becomes an ItemSpecificity of the new item with count 1, whatever the
        // dish count is.
        val specificities = options.map { ItemSpecificity(item.id, it, count = 1) }
        core.orders.updateOrderItem(item, item.count, specificities).blockingAwait()
    }

    /**
     * Sums the counts over every line of the product, so the result is the same whether the adds
     * were merged into one line or split.
     */
    private fun List<OrderItem>.countOf(productId: Long) = filter { it.productId == productId }.sumOf { it.count }

    @Test
    fun theSameDishWithTheSameOptionsIsOneLine() {
        add(100, "1", 501)
        // Waits until the first line is stored before the second add, so the second add can find
        // that line and merge into it.
        core.lines { it.size == 1 }
        add(100, "1", 501)
        core.lines { it.countOf(100) == BigDecimal("2") }
        add(100, "1", 502)

        // Sorting by count puts the single 502 line first and the merged 501 line, with count 2,
        // second.
        val lines = core.lines { it.size == 2 }.sortedBy { it.count }
        // compareTo is used because BigDecimal.equals also compares scale, so "2" and "2.0" would
        // differ.
        assertEquals(0, BigDecimal("2").compareTo(lines[1].count))
    }

    @Test
    fun countIsReplacedByTheMultiplicityRoundedUpToAWholeOne() {
        val product = Product(1, multiplicity = BigDecimal("0.3"))
        // With a multiplicity of 0.3, the counts 0 and 0.5 are not multiples of 0.3 and become 1.2
        // (4 × 0.3), while 0.6 is a multiple and stays as it is.
        assertEquals(BigDecimal("1.2"), core.orders.createOrderItem(product, BigDecimal.ZERO).count)
        assertEquals(BigDecimal("1.2"), core.orders.createOrderItem(product, BigDecimal("0.5")).count)
        assertEquals(BigDecimal("0.6"), core.orders.createOrderItem(product, BigDecimal("0.6")).count)
    }

    @Test
    fun stopListLimitsTheCountThatCanBeOrdered() {
        add(103, "3")
        add(103, "2")
        // Asking for 3 and then 2 of the stop-listed dish 103 leaves 2 in the order.
        assertEquals(0, BigDecimal("2").compareTo(core.lines { it.isNotEmpty() }.countOf(103)))
    }

    @Test
    fun anotherRestaurantsOrderLeavesTheTotalAndStopListOfTheOldOneBehind() {
        add(100, "1")
        // test() records every emission, so the whole sequence of totals can be checked later.
        val totals = core.orders.observeRestaurantTotal().map { it.itemsTotal.toInt() }.test()
        val stopLists = core.orders.getStopList(103).test()
        // 450 is the first restaurant's total after one dish 100, and the stop list must also have
        // emitted once before the baseline is taken.
        awaitScreen { totals.values().takeIf { 450 in it && stopLists.values().isNotEmpty() } }
        settle()
        // Only emissions after this count are compared, so the old order's values stay out of the
        // check.
        val before = totals.values().size

        core.loadRestaurant(102)
        // Waits until the current order belongs to restaurant 102, so the next lines go into the
        // new order.
        core.orders.getCurrentOrder().awaitFirst { it.restaurantKey == "102" }
        add(103, "1")
        add(101, "1")

        awaitScreen { totals.values().takeIf { 570 in it } }
        settle()
        // The sequence is 0 for the empty new order, 180 after dish 103 and 570 after dish 101;
        // the old 450 must not come back.
        assertEquals(listOf(0, 180, 570), totals.values().drop(before).distinct())
        // the line of the stop-listed dish takes it off the new order's stop list, and only that
        // order's list comes on
        awaitScreen { stopLists.values().takeIf { it.last().isEmpty() } }
        // Once the list first turns empty, every later emission must be empty too; the message
        // prints all values on failure.
        assertTrue(stopLists.values().toString(), stopLists.values().dropWhile { it.isNotEmpty() }.all { it.isEmpty() })
    }

    @Test
    fun aTableOrdersCartIsClearedWithItsLinesPosted() {
        add(101, "1")
        val orderId = core.lines { it.isNotEmpty() }[0].orderId
        // Setting uniqueTableId turns the current order into a table order; it is written off the
        // main thread, and the wait below makes sure the interactor sees it.
        val order = core.database.orderDao().getById(orderId).blockingFirst().apply { uniqueTableId = 1 }
        offMainThread { core.database.orderDao().insert(order) }
        core.orders.getCurrentOrder().awaitFirst { it.uniqueTableId == 1L }

        // With a timeout, blockingAwait returns false instead of hanging, and assertTrue turns
        // that into a failure.
        assertTrue(core.orders.clearCart().blockingAwait(15, TimeUnit.SECONDS))
        // Clearing the cart keeps the order's line but marks it POSTED.
        assertEquals(listOf(OrderItemStatus.POSTED), core.database.orderItemDao().observeItemsByOrderId(orderId).blockingFirst().map { it.status })
    }

    @Test
    fun deliveryChargeFollowsThePriceRangeWithAnOpenUpperBound() {
        core.restaurants.switchToDelivery(core.orders)

        add(101, "1")
        val small = core.orders.observeDeliveryTotal().awaitFirst { it.itemsTotal.signum() > 0 }
        // One dish 101 falls in the range where the charge is 200.
        assertEquals(0, BigDecimal(200).compareTo(small.productsTotal))

        add(101, "4")
        val large = core.orders.observeDeliveryTotal().awaitFirst { it.itemsTotal >= BigDecimal(1500) }
        // Five of dish 101 reach at least 1500, the open upper range, where the charge is zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(large.productsTotal))
    }

    @Test
    fun calculatedOrderIsStoredAndObserved() {
        core.restaurants.switchToDelivery(core.orders)
        add(100, "2", 501)
        // the order the lines went to: a delivery order not yet stored may still be replaced
        val orderId = core.lines { it.isNotEmpty() }.first().orderId

        // blockingGet waits for the send to finish, so the calculation should be stored before it
        // is observed.
        core.orders.sendDeliveryOrder(DeliveryData(), false, BigDecimal.ZERO, true).blockingGet()

        // (450 + 90) x 2 and the delivery charge of 200: 1280, 10 % off from 1000, 30 % in bonuses
        val calculated = core.orders.observeCalculatedOrder(orderId).awaitFirst { true }
        // 10 % of 1280 is 128, and 1280 − 128 = 1152.
        assertEquals(0, BigDecimal("1152").compareTo(calculated.sum))
        assertEquals(0, BigDecimal("128").compareTo(calculated.discount))
        // 30 % of 1152 is 345.6.
        assertEquals(0, BigDecimal("345.6").compareTo(calculated.maxBonusSum))
        // Exactly one calculation request reached the server.
        assertEquals(1, core.server.calculations.size)
    }
}
