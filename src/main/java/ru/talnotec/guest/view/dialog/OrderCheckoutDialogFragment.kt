/*
 * A bottom sheet that shows what an order costs, lets the guest either save bonuses or spend them,
 * and passes the bonus sum chosen to a callback that sends the order. onViewCreated wires the
 * buttons to the presenter and calls setup with the values given to newInstance. The presenter
 * answers through showCalculation, which fills in the sums and then opens the payment page, or
 * through showBonusSum or showCheckoutError, each of which closes the sheet. The sheet cannot be
 * cancelled from newInstance until showPaymentPage has run.
 */
package ru.talnotec.guest.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.d_order_checkout.*
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.presentation.OrderCheckoutPresenter
import ru.talnotec.guest.presentation.order.model.OrderCalculationPresentation
import ru.talnotec.guest.presentation.view.OrderCheckoutView
import ru.talnotec.util.setVisible
import ru.talnotec.view.animation.rotate

class OrderCheckoutDialogFragment :
    PresenterBottomSheetDialog<OrderCheckoutPresenter, OrderCheckoutView>(),
    OrderCheckoutView {
    @Inject
    override lateinit var presenter: OrderCheckoutPresenter

    /**
     * The fragment is its own view contract, so the base class attaches this instance in onStart
     * and detaches it in onStop.
     */
    override val viewContract: OrderCheckoutView = this

    /**
     * These four fields are set only by newInstance and are read in onViewCreated, so the fragment
     * must be created through newInstance. A sheet that the system recreates (rotation, process
     * death) has neither its order nor the callback that sends it, so it closes at once.
     */
    private lateinit var onSendOrder: (BigDecimal) -> Unit
    private var bonusesEnabled = false
    private var bonusBalance: Long = 0L
    private lateinit var orderId: String

    /**
     * Swapping the loader for the payment page is also the only place that makes the sheet
     * cancelable again; until then the guest cannot close it while the calculation is pending.
     */
    private fun showPaymentPage() {
        loader_page.visibility = View.GONE
        payment_page.visibility = View.VISIBLE
        isCancelable = true
    }

    /**
     * Any checkout error closes the sheet without calling onSendOrder, so the caller gets no bonus
     * sum.
     */
    override fun showCheckoutError() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lateinit orderId below would throw on a recreated sheet, so the sheet
        // returns here before any listener or setup runs.
        if (!::onSendOrder.isInitialized) {
            dismiss()
            return
        }
        primary_button.setOnClickListener {
            presenter.onPrimaryButtonClick()
        }
        save_bonuses.setOnClickListener {
            presenter.onSaveBonusesClick()
        }

        spend_bonuses.setOnClickListener {
            presenter.onSpendBonusesClick()
        }
        spinner.rotate()
        // setup receives this fragment directly, before onStart attaches it as the view.
        presenter.setup(this, orderId, bonusBalance, bonusesEnabled)
    }

    /**
     * The sum goes to the callback first; dismissing afterwards means the sheet is still attached
     * while the caller reacts.
     */
    override fun showBonusSum(bonusSum: BigDecimal) {
        onSendOrder(bonusSum)
        dismiss()
    }

    /**
     * The bonusesEnabled parameter shadows the field of the same name, so only the presenter's
     * argument counts in this method.
     */
    override fun showCalculation(
        orderCalculation: OrderCalculationPresentation,
        bonusesEnabled: Boolean,
        bonusAction: OrderCheckoutPresenter.BonusesAction
    ) {
        // bonusSum is the amount paid with bonuses. It is zero when bonuses are off or SAVE is
        // chosen, and maxBonusSum when SPEND is chosen.
        val bonusSum =
            if (bonusesEnabled) {
                bonuses_group.setVisible(true)
                if (bonusAction == OrderCheckoutPresenter.BonusesAction.SAVE) {
                    save_bonuses.applySelection(true)
                    spend_bonuses.applySelection(false)
                    BigDecimal.ZERO
                } else {
                    spend_bonuses.applySelection(true)
                    save_bonuses.applySelection(false)
                    orderCalculation.maxBonusSum
                }
            } else {
                bonuses_group.setVisible(false)
                BigDecimal.ZERO
            }
        value_to_payment_bonus.text = getString(
            R.string.sum_with_currency,
            bonusSum.toString(),
            orderCalculation.currency
        )
        // A positive discount is a reduction and a negative one is a surcharge, and sum already
        // includes it. For example, sum 900, discount 100 and bonuses 50 show 1000 before the
        // discount and 850 in total; sum 1100 and discount -100 show 1000 before it.
        val sumWithoutDiscount = orderCalculation.sum + orderCalculation.discount
        val sumWithDiscount = orderCalculation.sum - bonusSum
        value_to_payment.text = getString(
            R.string.sum_with_currency,
            sumWithoutDiscount.toString(),
            orderCalculation.currency
        )
        value_to_payment_total.text = getString(
            R.string.sum_with_currency,
            sumWithDiscount.toString(),
            orderCalculation.currency
        )
        // Only a nonzero discount fills and shows this row. It shows the absolute value under the
        // discount label when positive and under the surcharge label when negative, so -100 shows
        // as 100.
        if (orderCalculation.discount.signum() != 0) {
            value_to_payment_discount.text = getString(
                R.string.sum_with_currency,
                orderCalculation.discount.abs().toString(),
                orderCalculation.currency
            )
            subtitle_to_payment_discount.text =
                    getString(
                        if (orderCalculation.discount > BigDecimal.ZERO) {
                            R.string.description_to_pay_discount
                        } else {
                            R.string.description_to_pay_surcharge
                        }
                    )
            subtitle_to_payment_discount.setVisible(true)
            value_to_payment_discount.setVisible(true)
        }
        // The page is shown last so it becomes visible and cancelable only once every value has
        // been filled in.
        showPaymentPage()
    }

    override fun cancelProgress() {
    }

    companion object {

        fun newInstance(
            orderId: String,
            bonusBalance: Long,
            bonusesEnabled: Boolean,
            callback: (BigDecimal) -> Unit
        ): OrderCheckoutDialogFragment {
            // The values are stored in fields, not in arguments, so only this instance holds them.
            val fragment = OrderCheckoutDialogFragment()
            fragment.onSendOrder = callback
            fragment.isCancelable = false
            fragment.orderId = orderId
            fragment.bonusBalance = bonusBalance
            fragment.bonusesEnabled = bonusesEnabled
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so presenter is set before any later lifecycle
        // step reads it.
        component().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.d_order_checkout,
        container,
        false
    )
}
