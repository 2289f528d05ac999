/*
 * Checks generated data-binding code and a custom widget under Robolectric. It covers two-way
 * binding in the booking layout, the generated mapper's checks on view tags, and which buttons
 * CountStepper shows at its limits. Views are built on the app's theme.
 */
package ru.talnotec.guest.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talnotec.guest.DataBinderMapperImpl
import ru.talnotec.guest.R
import ru.talnotec.guest.presentation.model.Booking
import ru.talnotec.guest.view.widget.CountStepper

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    /**
     * The app theme is applied so views inflate with the theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun bookingLayoutShowsTheBookingAndWritesTypedTextBack() {
        val binding = DataBindingUtil.inflate<FBookingBinding>(LayoutInflater.from(context), R.layout.f_booking, null, false)
        // inflate returns the generated implementation class of the binding.
        assertTrue(binding is FBookingBindingImpl)

        val booking = Booking(personsCount = "3")
        binding.booking = booking
        // executePendingBindings pushes the model onto the views now rather than on a later frame.
        binding.executePendingBindings()
        assertEquals("3", binding.guestCountInput.text.toString())

        binding.guestCountInput.setText("5")
        binding.phoneInput.setText("+7 900 000-00-00")
        // Typing updates the booking directly, without another executePendingBindings, so the
        // reverse direction runs on each text change.
        assertEquals("5", booking.personsCount)
        assertEquals("+7 900 000-00-00", booking.phoneNumber)
    }

    @Test
    fun aViewWithAnotherTagOrNoneIsRefusedAsTheMapperSays() {
        val mapper = DataBinderMapperImpl()
        val wrong = FrameLayout(context).apply { tag = "layout/f_booking_1" }
        val error = runCatching { mapper.getDataBinder(null, wrong, R.layout.f_booking) }.exceptionOrNull()
        // A tag from another layout variant is refused, and the message names the tag it received.
        assertEquals("The tag for f_booking is invalid. Received: layout/f_booking_1", error?.message)

        val untagged = runCatching { mapper.getDataBinder(null, FrameLayout(context), R.layout.f_booking) }.exceptionOrNull()
        // A view without a tag is refused with its own message.
        assertEquals("view must have a tag", untagged?.message)
    }

    @Test
    fun countStepperShowsOnlyTheButtonsThatCanStillStep() {
        val stepper = CountStepper(context).apply { setCount(BigDecimal.ONE) }
        val increase = stepper.findViewById<View>(R.id.increaseCount)
        val decrease = stepper.findViewById<View>(R.id.decreaseCount)

        stepper.markMinReached()
        stepper.expand()
        assertEquals(View.VISIBLE, increase.visibility)
        // At the minimum, expanding shows the increase button and makes decrease INVISIBLE,
        // keeping its space.
        assertEquals(View.INVISIBLE, decrease.visibility)

        stepper.markMaxReached()
        // Reaching the maximum while expanded hides increase as INVISIBLE.
        assertEquals(View.INVISIBLE, increase.visibility)
        stepper.collapse()
        stepper.expand()
        // After collapsing and expanding again, increase is GONE, and decrease stays hidden as
        // well.
        assertEquals(View.GONE, increase.visibility)
        assertFalse(decrease.visibility == View.VISIBLE)
    }
}
