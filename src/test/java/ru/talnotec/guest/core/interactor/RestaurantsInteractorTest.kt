/*
 * Tests the restaurants interactor against the fixture's local server. It covers loading the brand
 * and restaurant lists, loading one restaurant's data into the tables that products and orders
 * read, refusing an unknown restaurant, and table booking. The plain fixture is used without
 * orders, and each test loads the restaurant it needs.
 */
package ru.talnotec.guest.core.interactor

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType

@RunWith(RobolectricTestRunner::class)
class RestaurantsInteractorTest {

    private val core = CoreFixture()

    @After
    fun close() = core.close()

    @Test
    fun brandsAndRestaurantsLoadAndCachedRowsStayWhenTheServerFails() {
        // The first emission of a successful load has no error and holds both brands and three
        // restaurants.
        val loaded = core.restaurants.observeBrandsAndRestaurants().blockingFirst()
        assertNull(loaded.error)
        assertEquals(setOf("Пивной дом", "Пекарня у моста"), loaded.brands.map { it.name }.toSet())
        assertEquals(3, loaded.restaurants.size)
        // Every restaurant's host is the fixture server's base URL, so later requests stay on that
        // server.
        assertTrue(loaded.restaurants.all { it.host == core.server.baseUrl })

        core.server.failAll = true
        // With every request failing, the result carries an error but keeps the three rows cached
        // by the first load.
        val failed = core.restaurants.observeBrandsAndRestaurants().blockingFirst()
        assertNotNull(failed.error)
        assertEquals(3, failed.restaurants.size)
    }

    @Test
    fun restaurantDataLoadsIntoTheTablesTheMenuReads() {
        core.loadRestaurant(101)

        // Loading switches the stored connection to restaurant 101.
        assertEquals(101L, core.prefs.connection.restaurantKey)
        assertEquals(setOf(100L, 101L), core.products.getProductsByGroup(10).blockingFirst().map { it.id }.toSet())
        val options = core.products.getSpecificities(100).blockingFirst().map { it.id }.toSet()
        assertTrue(options.containsAll(listOf(500L, 501L, 502L, 510L, 511L)))
        // Dish 101 has no options, which the item editor tests rely on to skip the options step.
        assertEquals(emptyList<Long>(), core.products.getSpecificities(101).blockingFirst().map { it.id })
        assertEquals(listOf(103L), core.orders.getStopList(103).blockingFirst().map { it.productId })
        assertEquals(2, core.restaurants.observeNewsList().blockingFirst().size)
        assertTrue(core.prefs.session.isBookingSupported)
        assertEquals(listOf(DeliveryType.COURIER, DeliveryType.PICKUP), core.prefs.session.deliveryTypes)
    }

    @Test
    fun unknownRestaurantFailsAndKeepsTheConnection() {
        core.loadRestaurant(101)
        // runCatching keeps the failure from ending the test, so the connection can be checked
        // afterwards.
        val error = runCatching { core.loadRestaurant(999) }.exceptionOrNull()
        assertNotNull(error)
        // A failed load leaves the previous connection in place.
        assertEquals(101L, core.prefs.connection.restaurantKey)
    }

    @Test
    fun tableBookingReachesTheServerAndOneInThePastFails() {
        core.loadRestaurant(101)
        core.restaurants.bookTable(LocalDateTime.now().plusDays(1), 3, "у окна").blockingAwait()
        // Tomorrow's booking for 3 guests is the only one the server records.
        assertEquals(listOf(3), core.server.bookings.map { it.guestsCount })

        val error = runCatching { core.restaurants.bookTable(LocalDateTime.now().minusDays(1), 2, "").blockingAwait() }
        assertTrue(error.isFailure)
        // The booking in the past fails, and the server still holds just the one booking.
        assertEquals(1, core.server.bookings.size)
    }
}
