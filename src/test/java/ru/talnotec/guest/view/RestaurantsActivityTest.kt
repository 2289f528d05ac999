package ru.talnotec.guest.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.R
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.MessageType
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.activity.RestaurantsActivity

@RunWith(RobolectricTestRunner::class)
class RestaurantsActivityTest {

    /**
     * A var, so a test can stop this run and start its own.
     */
    private var run = AppRun()

    @After
    fun stop() = run.stop()

    private fun launch(message: InAppMessage? = null) =
        Robolectric.buildActivity(RestaurantsActivity::class.java, RestaurantsActivity.newIntent(run.app, message)).setup().get()

    /**
     * A list counts as ready once it is shown and its adapter holds at least one item.
     */
    private fun RestaurantsActivity.list(id: Int) = awaitScreen {
        findViewById<RecyclerView>(id).takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Waits until the position has a bound holder, then clicks its row.
     */
    private fun RecyclerView.click(position: Int) = awaitScreen { findViewHolderForAdapterPosition(position) }.itemView.performClick()

    /** The texts of the dialog the screen shows, once it shows one. */
    private fun dialogTexts(containing: String): List<String> = awaitScreen {
        // Only a showing dialog that contains the given text is accepted.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()?.takeIf { containing in it }
    }

    @Test
    fun brandsAreShownAndABrandListsItsRestaurantsUntilBack() {
        val activity = launch()
        val brands = activity.list(R.id.brands)
        assertTrue(activity.texts().containsAll(listOf("Пивной дом", "Пекарня у моста")))

        brands.click(0)
        val restaurants = activity.list(R.id.restaurants)
        // The first brand lists two restaurants.
        assertEquals(2, restaurants.adapter!!.itemCount)
        assertTrue(activity.texts().contains("Пивной дом на Баумана"))

        activity.onBackPressedDispatcher.onBackPressed()
        activity.list(R.id.brands)
        // Back returns from the restaurants to the brands without finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aChosenRestaurantIsLoadedAndTheMainScreenStarts() {
        val activity = launch()
        // Choosing the second brand leads straight to the main screen with restaurant 201 stored
        // and its brand data requested.
        activity.list(R.id.brands).click(1)

        val started = awaitScreen { shadowOf(activity).nextStartedActivity }
        assertEquals(MainNavigationActivity::class.java.name, started.component?.className)
        assertEquals(201L, (run.app as GuestApplication).component.prefs().connection.restaurantKey)
        assertTrue(run.server.requests.any { it.contains("/guest/brand/get") && it.contains("restaurantKey=201") })
    }

    @Test
    fun aServerFailureIsShownAsAMessage() {
        // Failures start before launch, so the first load fails and a non-blank toast is shown.
        run.server.failAll = true
        launch()
        val text = awaitScreen { ShadowToast.getTextOfLatestToast() }
        assertTrue(text.isNotBlank())
    }

    @Test
    fun aLocationWithinOneKilometreOffersThatRestaurant() {
        // The default run is stopped before its replacement, which has the second brand and the
        // third restaurant removed.
        run.stop()
        // one brand: the restaurants are listed at once and the nearest one is looked for
        run = AppRun { data ->
            (data["brands"] as com.fasterxml.jackson.databind.node.ArrayNode).remove(1)
            (data["restaurants"] as com.fasterxml.jackson.databind.node.ArrayNode).remove(2)
        }
        // Location permissions and an enabled GPS provider let the simulated fix reach the screen.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = run.app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // about 0.6 km from the restaurant on Pushkina, 1.3 km from the other
            latitude = 55.7950; longitude = 49.1400; time = System.currentTimeMillis()
        })

        launch()
        val offer = dialogTexts("Пивной дом на Пушкина")
        // The offer names the Pushkina restaurant and has a "Да" button.
        assertTrue(offer.toString(), "Да" in offer)
    }

    @Test
    fun aNewsMessageShowsItsDialog() {
        // A news message with newsId 1 opens a dialog with that news title and a "Перейти в
        // ресторан" button.
        launch(InAppMessage(MessageType.NEWS, 101, run.server.baseUrl, newsId = 1))
        val texts = dialogTexts("Летняя веранда открыта")
        assertTrue(texts.toString(), texts.contains("Перейти в ресторан"))
    }
}
