/*
 * Tests the preference wrappers backed by the default shared preferences. SessionPrefs must
 * round-trip a value and notify only observers of the changed key. Stored delivery types must
 * parse while skipping bad entries. UserSettingsPrefs must keep the ids of unchecked settings.
 * Fresh instances read what another instance wrote, so values live in storage rather than in the
 * object.
 */
package ru.talnotec.guest.core.storage.preference

import android.preference.PreferenceManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun valueRoundTripsAndObserverOfItsKeyIsNotified() {
        // subscribe at once, so no change is lost before the subscription reaches the bus
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        val session = SessionPrefs(context)
        // Observers are keyed by the preference name string.
        val orderMode = session.observeLong("ORDER_MODE").test()
        val brandDate = session.observeLong("BRAND_DATE").test()

        session.orderMode = OrderMode.DELIVERY

        // A new instance reads DELIVERY after it was set through another one.
        assertEquals(OrderMode.DELIVERY, SessionPrefs(context).orderMode)
        orderMode.awaitCount(1)
        orderMode.assertValueCount(1)
        // Waits 300 ms for any stray emission, since only ORDER_MODE changed.
        brandDate.await(300, TimeUnit.MILLISECONDS)
        brandDate.assertNoValues()
    }

    @Test
    fun deliveryTypesSkipEntriesThatDoNotParse() {
        val session = SessionPrefs(context)
        // An unset key reads as an empty list.
        assertEquals(emptyList<DeliveryType>(), session.deliveryTypes)

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DELIVERY_TYPES", "1,x,2,1").commit()
        // The raw value "1,x,2,1" skips x and keeps both order and duplicates: 1 reads as COURIER
        // and 2 as PICKUP.
        assertEquals(listOf(DeliveryType.COURIER, DeliveryType.PICKUP, DeliveryType.COURIER), session.deliveryTypes)

        session.deliveryTypes = listOf(DeliveryType.PICKUP)
        assertEquals(listOf(DeliveryType.PICKUP), SessionPrefs(context).deliveryTypes)
    }

    @Test
    fun settingsListHoldsTheUncheckedIds() {
        val settings = UserSettingsPrefs(context)
        // With nothing stored, every setting counts as checked.
        assertTrue(settings.containsSetting(5))

        settings.toggleSetting(5, false)
        assertFalse(settings.containsSetting(5))
        // After the first uncheck, the stored list holds 0 as well as 5.
        assertEquals(listOf(0L, 5L), settings.ids)

        settings.toggleSetting(5, false)
        // Unchecking the same id again adds no duplicate.
        assertEquals(listOf(0L, 5L), settings.ids)

        settings.toggleSetting(5, true)
        assertTrue(UserSettingsPrefs(context).containsSetting(5))
        // Checking 5 removes it from the list, while 0 stays unchecked.
        assertFalse(settings.containsSetting(0))

        // the last id checked leaves an empty list, which reads back as empty
        settings.toggleSetting(0, true)
        assertTrue(settings.containsSetting(0))
        assertEquals(emptyList<Long>(), UserSettingsPrefs(context).ids)
    }
}
