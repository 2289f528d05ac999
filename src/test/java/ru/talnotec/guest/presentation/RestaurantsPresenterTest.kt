/*
 * Tests the restaurants presenter on the fixture's brand and restaurant data. It covers the brand
 * list, a brand's restaurants and going back, opening a brand's only restaurant, and offering the
 * nearest restaurant within one kilometre. Screen records the latest state each view call leaves
 * behind.
 */
package ru.talnotec.guest.presentation

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.presentation.view.RestaurantsView
import ru.talnotec.guest.view.awaitScreen

@RunWith(RobolectricTestRunner::class)
class RestaurantsPresenterTest {

    /**
     * Each show clears the other list, so a test can tell whether brands or restaurants are on
     * screen.
     */
    private class Screen : RecordingView(), RestaurantsView {
        var brands: List<String>? = null
        var list: List<Long>? = null
        var offered: Long? = null
        var opened: Long? = null
        override fun showBrandsAndRestaurants(brands: List<BrandItem>, restaurants: List<RestaurantItem>, hasLocation: Boolean) {
            this.brands = brands.map { it.name }
            list = null
        }
        override fun showRestaurants(restaurants: List<RestaurantItem>, isSingleBrand: Boolean, hasLocation: Boolean) {
            list = restaurants.map { it.id }
            brands = null
        }
        override fun offerNearestRestaurant(restaurantItem: RestaurantItem) { offered = restaurantItem.id }
        override fun openMainScreen(restaurantId: Long, finish: Boolean) { opened = restaurantId }
        override fun requestLocation() {}
        override fun showNewsForRestaurant(newsItem: News, restaurantItem: RestaurantItem) {}
        override fun showInAppMessage(message: InAppMessage) {}
    }

    private val core = CoreFixture()
    private val presenter = PresenterModule().provideRestaurantsPresenter(
        core.context, Dispatcher(), MessageMonitor(), core.restaurants, core.prefs)
    private val screen = Screen().also {
        presenter.attachView(it)
        // Waits for the first brand list, so every test starts from the brands; check fails if
        // that list is empty.
        check(awaitScreen { it.brands }.isNotEmpty())
    }

    @After
    fun close() {
        presenter.onFinish()
        core.close()
    }

    @Test
    fun twoBrandsAreShownAndABrandListsItsRestaurantsUntilBack() {
        assertEquals(setOf("Пивной дом", "Пекарня у моста"), screen.brands!!.toSet())

        presenter.selectBrand(1)
        // Brand 1 lists restaurants 101 and 102.
        assertEquals(setOf(101L, 102L), screen.list!!.toSet())

        presenter.onBackPressed()
        // Going back shows the two brands again.
        assertEquals(2, screen.brands!!.size)
    }

    @Test
    fun aBrandWithOneRestaurantOpensIt() {
        presenter.selectBrand(2)
        assertEquals(201L, awaitScreen { screen.opened })
        // Brand 2 has only restaurant 201, which opens at once and becomes the stored connection.
        assertEquals(201L, core.prefs.connection.restaurantKey)
    }

    @Test
    fun onlyARestaurantWithinOneKilometreIsOffered() {
        // at the bakery: 1.2 km and more from the other two
        presenter.findNearestRestaurant(55.7962, 49.1088)
        // Standing at the bakery offers restaurant 201.
        assertEquals(201L, screen.offered)

        screen.offered = null
        presenter.findNearestRestaurant(55.7800, 49.1450)
        // At this point no restaurant is within a kilometre, so none is offered.
        assertEquals(null, screen.offered)
    }
}
