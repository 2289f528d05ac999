/*
 * Base class for plain dialogs driven by a presenter, the same as PresenterBottomSheetDialog
 * except for cancelProgress. It attaches viewContract in onStart and detaches it in onStop.
 * Messages go through showMessage, and only one progress dialog is kept. This class never calls
 * finishPresenter itself, so presenter.onFinish runs only when the base class calls it.
 */
package ru.talnotec.guest.view.dialog

import android.os.Bundle
import ru.talnotec.guest.presentation.Presenter
import ru.talnotec.guest.presentation.view.View
import ru.talnotec.guest.view.notification.Message

abstract class PresenterDialog<P : Presenter<in V>, V : View> :
    BaseDialogFragment(), View {

    protected abstract val presenter: P
    protected abstract val viewContract: V

    private var progressDialog: SpinnerProgressDialog? = null

    init {
        arguments = Bundle()
    }

    override fun finishPresenter() {
        presenter.onFinish()
        super.finishPresenter()
    }

    /**
     * Cancelling progress here is the same as hiding it.
     */
    override fun cancelProgress() {
        hideProgress()
    }

    override fun showInfo(info: String) {
        showMessage(Message.newInfo(info))
    }

    override fun showProgress(info: String) {
        // Any current spinner is dismissed before a new one is created.
        hideProgress()
        progressDialog = SpinnerProgressDialog.newInstance(info, false).apply {
            show(this@PresenterDialog.childFragmentManager, SpinnerProgressDialog::class.java.simpleName)
        }
    }

    override fun showError(error: String) {
        showMessage(Message.newError(error))
    }

    override fun showConfirm(confirm: String) {
        showMessage(Message.newConfirm(confirm))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving state also drops the spinner.
        hideProgress()
    }

    override fun onStart() {
        super.onStart()
        // The attach here pairs with the detach in onStop, so the presenter holds the view only
        // while the dialog is started.
        presenter.attachView(viewContract)
    }

    override fun onStop() {
        presenter.detachView(viewContract)
        super.onStop()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
