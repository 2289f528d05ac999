/*
 * Declares pending and failed payment display; unlike the other views here, it does not extend
 * View.
 */
package ru.talnotec.guest.presentation.view

interface OnlinePaymentView {
    fun showPaymentPending()
    fun showPaymentFailed()
}
