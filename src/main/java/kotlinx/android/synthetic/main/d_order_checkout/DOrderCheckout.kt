/*
 * Typed view lookups of the checkout layout for any Fragment. Each property calls the private view
 * helper, which takes the root from requireView() and searches it by id on every read, caching
 * nothing. Reading before the fragment's view exists, or after it is destroyed, throws from
 * requireView(). The declared type must match the layout's widget, or the read fails with a
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.d_order_checkout

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.view.widget.BonusesUsageSelector

/**
 * The views of d_order_checkout by id, as Kotlin Android Extensions gives them to a fragment that
 * shows the layout (there is no such plugin in this build); read once the view is created.
 */
private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

val Fragment.loader_page: View get() = view(R.id.loader_page)
val Fragment.payment_page: View get() = view(R.id.payment_page)
val Fragment.spinner: View get() = view(R.id.spinner)
val Fragment.primary_button: Button get() = view(R.id.primary_button)
val Fragment.bonuses_group: View get() = view(R.id.bonuses_group)
val Fragment.save_bonuses: BonusesUsageSelector get() = view(R.id.save_bonuses)
val Fragment.spend_bonuses: BonusesUsageSelector get() = view(R.id.spend_bonuses)
val Fragment.value_to_payment: TextView get() = view(R.id.value_to_payment)
val Fragment.value_to_payment_discount: TextView get() = view(R.id.value_to_payment_discount)
val Fragment.subtitle_to_payment_discount: TextView get() = view(R.id.subtitle_to_payment_discount)
val Fragment.value_to_payment_bonus: TextView get() = view(R.id.value_to_payment_bonus)
val Fragment.value_to_payment_total: TextView get() = view(R.id.value_to_payment_total)
