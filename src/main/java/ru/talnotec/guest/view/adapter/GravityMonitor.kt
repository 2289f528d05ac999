package ru.talnotec.guest.view.adapter

import ru.talnotec.guest.presentation.model.SpecificityObservable

/**
 * What the option rows (item_spec_*) call through their callback variable.
 */
interface GravityMonitor {

    /** A click on a counter row outside its stepper. */
    fun onStepperFocusLost()

    /** A click on a checkbox option: chosen becomes not chosen and back. */
    fun toggleItem(item: SpecificityObservable)

    /** A click on a radio option: it becomes the only one chosen in its group. */
    fun selectRadioItem(item: SpecificityObservable)
}
