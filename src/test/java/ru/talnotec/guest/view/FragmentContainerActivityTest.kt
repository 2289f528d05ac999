package ru.talnotec.guest.view

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.R
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.activity.MainNavigationActivity

@RunWith(RobolectricTestRunner::class)
class FragmentContainerActivityTest {

    private val run = AppRun()
    /**
     * The position that restaurant 101's marker and camera target are expected at.
     */
    private val restaurant = LatLng(55.7887, 49.1221)

    /** Restaurant 101 is chosen, as the chooser does it. */
    @Before
    fun load() {
        val interactor = (run.app as GuestApplication).component.restaurantsInteractor()
        interactor.getBrandsAndRestaurants().blockingGet()
        // blockingGet holds the test until the restaurant's data is stored, so no activity is
        // built before it.
        interactor.loadRestaurant(101, run.server.baseUrl, 1, listOf(101, 102)).blockingGet()
    }

    @After
    fun stop() = run.stop()

    /**
     * The intent factory, such as newIntent or createMapIntent, picks the screen mode. setup takes
     * the activity through create, start and resume.
     */
    private fun launch(intent: (android.content.Context) -> Intent) =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent(run.app)).setup().get()

    private fun FragmentContainerActivity.map(id: Int): GoogleMap {
        var map: GoogleMap? = null
        // The map fragment sits in the child manager of the first hosted fragment. The map comes
        // later, through the async callback, so it is awaited a second time.
        awaitScreen { supportFragmentManager.fragments.first().childFragmentManager.findFragmentById(id) as? SupportMapFragment }
            .getMapAsync { map = it }
        return awaitScreen { map }
    }

    @Test
    fun theRestaurantShowsItsContactsItsMarkerAndItsDescriptionTab() {
        val activity = launch(FragmentContainerActivity::newIntent)
        awaitScreen { activity.texts().takeIf { "Пивной дом на Баумана" in it } }
        assertTrue(activity.texts().containsAll(listOf("+78432000101", "Казань, ул. Баумана, 44")))
        assertEquals(restaurant, awaitScreen { activity.map(R.id.map).markers.lastOrNull() }.position)

        // The second tab, index 1, shows the description and hides the address.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(activity.findViewById<View>(R.id.restaurantDescription).isShown)
        assertFalse(activity.findViewById<View>(R.id.addressText).isShown)
    }

    @Test
    fun aSocialNetworkOpensItsUrlAndAPhoneNoAppCallsIsCopied() {
        val activity = launch(FragmentContainerActivity::newIntent)
        val networks = awaitScreen { activity.findViewById<RecyclerView>(R.id.socialContainer).findViewHolderForAdapterPosition(0) }
        networks.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Either network's URL is accepted for the first row.
        assertTrue(started.dataString in listOf("https://vk.com/", "https://t.me/"))

        // With this set, Robolectric makes a started intent that no activity resolves fail. The
        // phone click therefore finds no app to call and copies the number instead.
        shadowOf(run.app).checkActivities(true)
        activity.findViewById<View>(R.id.phoneText).performClick()
        val clip = run.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("+78432000101", clip.getItemAt(0).text)
    }

    @Test
    fun theFullMapShowsTheRestaurant() {
        val activity = launch(FragmentContainerActivity::createMapIntent)
        val marker = awaitScreen { activity.map(R.id.restaurantMap).markers.singleOrNull() }
        assertEquals(restaurant, marker.position)
        assertEquals("Пивной дом на Баумана", marker.title)
        // The camera is centred on the restaurant as well.
        assertEquals(restaurant, activity.map(R.id.restaurantMap).cameraPosition.target)
    }

    @Test
    fun theRegionMapMarksEachRestaurantAndAnInfoWindowClickOpensIt() {
        val activity = launch(FragmentContainerActivity::newRegionSelectionIntent)
        val map = activity.map(R.id.restaurantsMap)
        // All three markers are awaited before their titles are compared in order.
        val markers = awaitScreen { map.markers.takeIf { it.size == 3 } }
        assertEquals(listOf("Пивной дом на Баумана", "Пивной дом на Пушкина", "Пекарня у моста"), markers.map { it.title })
        assertEquals(restaurant, markers[0].position)

        // Clicking the second marker's info window gives its view with the Pushkina address. It
        // also starts the main screen and stores 102 as the chosen restaurant.
        val window = map.clickInfoWindow(markers[1])!!
        assertEquals("Казань, ул. Пушкина, 12", window.findViewById<TextView>(R.id.addressText).text.toString())
        val started = awaitScreen { shadowOf(activity).nextStartedActivity }
        assertEquals(MainNavigationActivity::class.java.name, started.component?.className)
        assertEquals(102L, (run.app as GuestApplication).component.prefs().connection.restaurantKey)
    }

    /** Books for the day given at the time the picker offers, or at hour 0 when [midnight]. */
    private fun book(date: LocalDate, midnight: Boolean): FragmentContainerActivity {
        val activity = launch(FragmentContainerActivity::createBookingIntent)
        activity.findViewById<TextView>(R.id.phoneInput).text = "+7 900 123-45-67"
        activity.findViewById<View>(R.id.dateInput).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, so a month value of 5 becomes 4.
            datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Drains the main looper so the picked date reaches the form before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        if (midnight) {
            activity.findViewById<View>(R.id.timeInput).performClick()
            (awaitScreen { ShadowDialog.getLatestDialog() as? AlertDialog }).apply {
                // Hour 0 of today is already past, which is what the past-booking case relies on.
                findViewById<NumberPicker>(R.id.hoursPicker)!!.value = 0
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<View>(R.id.sendOrderFab).performClick()
        return activity
    }

    @Test
    fun aBookingForTomorrowReachesTheServerAndOneInThePastShowsItsError() {
        val activity = book(LocalDate.now().plusDays(1), midnight = false)
        awaitScreen { activity.texts().takeIf { "Стол забронирован" in it } }
        // The phone typed as "+7 900 123-45-67" reaches the server's comment as digits only. The
        // first 10 characters of the time are the ISO date that LocalDate.toString gives.
        assertEquals("79001234567", run.server.bookings.single().comment)
        assertEquals(LocalDate.now().plusDays(1).toString(), run.server.bookings.single().time.take(10))

        book(LocalDate.now(), midnight = true)
        assertEquals("Время бронирования уже прошло", awaitScreen { ShadowToast.getTextOfLatestToast() })
        // The past booking is refused on the device, so the server still holds only the first
        // booking.
        assertEquals(1, run.server.bookings.size)
    }
}
