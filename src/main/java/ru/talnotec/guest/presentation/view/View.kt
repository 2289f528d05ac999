/*
 * Contract that every screen view implements, so presenters can report info, errors and
 * confirmations and drive a progress indicator without knowing which screen they talk to.
 */
package ru.talnotec.guest.presentation.view

/**
 * Base of every screen contract: messages and a progress spinner that any presenter may show.
 */
interface View {

    fun showInfo(info: String)

    fun showProgress(info: String)

    fun showError(error: String)

    fun showConfirm(confirm: String)

    fun hideProgress()

    fun cancelProgress()

    /**
     * The screen is done with its presenter. Screens that own one call the presenter's onFinish
     * here and then this default, which does nothing.
     */
    fun finishPresenter() {
    }
}
