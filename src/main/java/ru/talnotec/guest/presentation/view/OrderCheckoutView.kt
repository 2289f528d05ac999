package ru.talnotec.guest.presentation.view

import java.math.BigDecimal

import ru.talnotec.guest.presentation.OrderCheckoutPresenter
import ru.talnotec.guest.presentation.order.model.OrderCalculationPresentation

interface OrderCheckoutView : View {
    /**
     * The calculation and whether bonuses may be used arrive together, so one call covers both.
     */
    fun showCalculation(
        orderCalculation: OrderCalculationPresentation,
        bonusesEnabled: Boolean,
        bonusAction: OrderCheckoutPresenter.BonusesAction
    )
    fun showBonusSum(bonusSum: BigDecimal)
    fun showCheckoutError()
}
