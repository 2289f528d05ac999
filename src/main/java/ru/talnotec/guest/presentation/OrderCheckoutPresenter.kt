/*
 * Holds the checkout state in three fields: whether bonuses are allowed, whether to save or spend
 * them, and the latest capped calculation. The view is redrawn from these fields after every
 * change. setup must be called first, because it attaches the view itself and starts the
 * calculation stream. After that, the click handlers only change the action and redraw, and the
 * primary button turns the state into a bonus sum.
 */
package ru.talnotec.guest.presentation

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.presentation.adapter.OrderDataBuilder
import ru.talnotec.guest.presentation.order.model.OrderCalculationPresentation
import ru.talnotec.guest.presentation.view.OrderCheckoutView
import ru.talnotec.util.addTo

/**
 * Presenter of the order checkout sheet (OrderCheckoutDialogFragment): the order's calculation and
 * the choice to save or spend bonuses, ending in the bonus sum handed to the sheet.
 */
class OrderCheckoutPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val orderDataBuilder: OrderDataBuilder
) : BasePresenter<OrderCheckoutView>(context, dispatcher) {

    enum class BonusesAction {
        SAVE,
        SPEND
    }

    private var bonusesEnabled = false
    /**
     * Starts as SAVE, so the bonus sum stays zero until the guest chooses to spend.
     */
    private var bonusesAction = BonusesAction.SAVE
    private var calculation = OrderCalculationPresentation()

    /**
     * Takes the order the sheet was opened for; the sheet's view is attached from here on. The
     * server calculates the order as a draft, and its stored calculation is shown with no more
     * bonuses to spend than the balance; a failed calculation ends the checkout.
     */
    fun setup(
        view: OrderCheckoutView,
        orderId: String,
        bonusBalance: Long,
        bonusesEnabled: Boolean
    ) {
        this.bonusesEnabled = bonusesEnabled
        attachView(view)
        // The draft calculation runs once, and the stored-calculation stream starts only after it
        // succeeds; an error in either one ends the subscription.
        orderDataBuilder.calculateDraft()
            .flatMapPublisher { orderDataBuilder.observeCalculation(orderId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Caps the spendable bonuses at the balance: a maxBonusSum of 500 with a balance
                // of 120 gives 120, and a balance of 0 gives 0. Every later calculation emission
                // is capped and shown again.
                calculation = it.copy(maxBonusSum = it.maxBonusSum.min(BigDecimal.valueOf(bonusBalance)))
                showCalculation()
            }, {
                dispatcher.logException(it)
                activeView?.showCheckoutError()
            })
            .addTo(disposables)
    }

    fun onSaveBonusesClick() {
        bonusesAction = BonusesAction.SAVE
        showCalculation()
    }

    fun onSpendBonusesClick() {
        bonusesAction = BonusesAction.SPEND
        showCalculation()
    }

    /**
     * The sum the sheet shows to spend: nothing when bonuses are saved or disabled.
     */
    fun onPrimaryButtonClick() {
        val bonusSum = if (bonusesEnabled && bonusesAction == BonusesAction.SPEND) {
            calculation.maxBonusSum
        } else {
            BigDecimal.ZERO
        }
        activeView?.showBonusSum(bonusSum)
    }

    private fun showCalculation() {
        activeView?.showCalculation(calculation, bonusesEnabled, bonusesAction)
    }
}
