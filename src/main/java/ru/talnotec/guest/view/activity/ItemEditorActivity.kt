/*
 * Activity without content that runs the add-dish flow of ItemEditorPresenter. onCreate injects
 * and then asks the presenter to add the product, once per fresh start. The view is attached
 * between onStart and onStop, so the presenter delivers showItem, closeEditor or finishWithMessage
 * only while the screen is visible. Choices and cancellation from SpecifDialog go back to the
 * presenter, and onFinish runs only when the activity is really finishing, not when it is
 * recreated.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal
import javax.inject.Inject
import ru.talnotec.guest.presentation.ItemEditorPresenter
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.view.ItemEditorView
import ru.talnotec.guest.view.dialog.SpecifDialog
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message

/**
 * Adds a dish to the order (ItemEditorPresenter): a screen of its own with no content, over the one
 * that started it. It shows the options dialog when the dish has options to choose, and closes with
 * the presenter's message once the dish is added or the choice is cancelled.
 */
class ItemEditorActivity : BaseActivity(), ItemEditorView, SpecifDialog.Callback {

    companion object {
        private const val EXTRA_PRODUCT_ID = "extra_product_id"
        private const val TAG_OPTIONS = "options"

        fun newIntent(context: Context, productId: Long): Intent =
            Intent(context, ItemEditorActivity::class.java).putExtra(EXTRA_PRODUCT_ID, productId)
    }

    @Inject
    lateinit var presenter: ItemEditorPresenter

    @Inject
    lateinit var notification: GuestNotification

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the fields are set before the fragments
        // restored there are recreated. A missing product id reaches the presenter as 0.
        component.inject(this)
        super.onCreate(savedInstanceState)
        // The presenter keeps the step until a view is attached in onStart.
        if (savedInstanceState == null) presenter.addProduct(intent.getLongExtra(EXTRA_PRODUCT_ID, 0))
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onDestroy() {
        if (isFinishing) presenter.onFinish()
        super.onDestroy()
    }

    override fun showItem(itemId: Long, specificities: List<PresentationItemSpecificity>, count: BigDecimal) {
        // The tag lets closeEditor find this dialog again.
        SpecifDialog.newInstance(itemId, specificities, count).show(supportFragmentManager, TAG_OPTIONS)
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the state has been saved; when no
     * dialog is found, nothing happens.
     */
    override fun closeEditor() {
        (supportFragmentManager.findFragmentByTag(TAG_OPTIONS) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Clearing the selection ends the screen without a message.
     */
    override fun clearSelection() = finish()

    /**
     * An empty message closes without one.
     */
    override fun finishWithMessage(message: String) {
        if (message.isNotEmpty()) showInfo(message)
        finish()
    }

    override fun onSpecificitiesChosen(count: BigDecimal, itemSpecificities: List<PresentationItemSpecificity>) =
        presenter.confirmSpecificities(count, itemSpecificities)

    override fun onDialogCancelled(dialog: SpecifDialog) = presenter.cancelAndGoBack()

    /**
     * Messages go through the app's GuestNotification, since this activity has no content of its
     * own to show them in.
     */
    override fun showInfo(info: String) = notification.publish(Message.newInfo(info))

    override fun showError(error: String) = notification.publish(Message.newError(error))

    override fun showConfirm(confirm: String) = notification.publish(Message.newConfirm(confirm))

    /**
     * The screen has no progress indicator, so the progress calls do nothing.
     */
    override fun showProgress(info: String) {}

    override fun hideProgress() {}

    override fun cancelProgress() {}
}
