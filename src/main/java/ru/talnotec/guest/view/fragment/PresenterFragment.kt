/*
 * Base for fragments driven by a presenter. Subclasses supply the presenter and the view contract;
 * this class attaches the contract in onStart, detaches it in onStop and finishes the presenter on
 * detach cleanup. It also implements the common View calls: info, error and confirm texts become
 * Messages for showMessage, and progress shows one blocking spinner in the child fragment manager.
 */
package ru.talnotec.guest.view.fragment

import android.os.Bundle
import androidx.annotation.ColorRes
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.presentation.Presenter
import ru.talnotec.guest.presentation.view.View
import ru.talnotec.guest.view.dialog.SpinnerProgressDialog
import ru.talnotec.guest.view.notification.Message

/**
 * Base fragment that ties a presenter to the fragment lifecycle, as PresenterDialog does for
 * dialogs.
 */
abstract class PresenterFragment<P : Presenter<in V>, V : View> : BaseFragment(), View {

    abstract val presenter: P
    protected abstract val viewContract: V

    /**
     * The title the host shows for this screen; null leaves the host's own.
     */
    open val titleText: String?
        get() = null

    /**
     * Kept so that hideProgress can dismiss the spinner this fragment showed; it is null while
     * none is shown.
     */
    private var progressDialog: SpinnerProgressDialog? = null

    @ColorRes
    protected open fun statusBarColor(): Int = R.color.light_status_bar

    /**
     * Hides the screen's empty state; a screen that has one overrides this.
     */
    protected open fun hideEmptyState() {
    }

    override fun finishPresenter() {
        presenter.onFinish()
        super.finishPresenter()
    }

    /**
     * The presenter is finished once the fragment is removed or its activity finishes.
     */
    override fun onDetachCleanup() {
        finishPresenter()
    }

    override fun showInfo(info: String) {
        showMessage(Message.newInfo(info))
    }

    override fun showProgress(info: String) {
        // Closes any earlier spinner, so at most one is shown.
        hideProgress()
        // false makes the spinner impossible for the user to dismiss, so it stays until
        // hideProgress or cancelProgress runs.
        progressDialog = SpinnerProgressDialog.newInstance(info, false).apply {
            // The child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            show(this@PresenterFragment.childFragmentManager, SpinnerProgressDialog::class.java.simpleName)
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
        // The spinner is closed whenever state is saved, so the progressDialog reference never has
        // to live through recreation.
        hideProgress()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached only between onStart and onStop, so the presenter reaches it only
        // while it is visible.
        presenter.attachView(viewContract)
    }

    override fun onStop() {
        // Detach comes before super.onStop, the reverse of onStart, where attach comes after
        // super.onStart.
        presenter.detachView(viewContract)
        super.onStop()
    }

    override fun cancelProgress() {
        hideProgress()
    }

    override fun hideProgress() {
        // dismissAllowingStateLoss does not throw after state is saved, which is the case when
        // onSaveInstanceState calls this. With no spinner shown, only the null assignment has an
        // effect.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
