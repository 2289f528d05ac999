package ru.talnotec.guest.presentation.view

import java.math.BigDecimal

import ru.talnotec.guest.presentation.OrderCheckoutPresenter
import ru.talnotec.guest.presentation.order.model.OrderCalculationPresentation

interface OrderCheckoutView : View {
    /**
     * The calculation and the bonus-maximum loading flag arrive together, so one call covers both.
     */
    fun showCalculation(
        calculation: OrderCalculationPresentation,
        isBonusMaxLoading: Boolean,
        bonusesAction: OrderCheckoutPresenter.BonusesAction
    )
    fun showBonusSum(bonusSum: BigDecimal)
    fun showCheckoutError()
}
