/*
 * Base for the app's dialogs: it injects its GuestNotification on attach, resolves callbacks from
 * the parent fragment or the activity, and publishes messages on the UI thread. findCallback lets
 * a dialog report results without knowing the concrete class of its host.
 */
package ru.talnotec.guest.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import javax.inject.Inject
import ru.talnotec.guest.di.AppComponent
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.guest.view.behavior.CallbackProvider
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message

/**
 * Base of the app's dialogs: injects the notification, looks up callbacks on the parent and
 * reaches the buttons of an AlertDialog.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var notification: GuestNotification

    /**
     * Starts with an empty arguments bundle, so factories can put values without creating one.
     */
    init {
        // Set in the constructor, while the fragment is not yet attached and its arguments can
        // still be set.
        arguments = Bundle()
    }

    protected val component: AppComponent
        get() = (activity as BaseActivity).component

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and requires the host to be a BaseActivity.
        component.inject(this)
        super.onAttach(context)
    }

    /**
     * A parent fragment takes precedence over the activity, as in BaseFragment.
     */
    protected fun <T> findCallback(callbackClass: Class<T>): T? {
        val parent: Any? = parentFragment ?: activity
        if (parent is CallbackProvider) {
            // A provider's answer is final, even when it is null, and the provider itself is never
            // cast. When a parent fragment exists the activity is not tried, so a dialog shown
            // from a fragment without the callback gets null.
            return parent.getCallback(callbackClass)
        }
        // Example: a dialog shown from an activity that implements InfoDialog.Callback, with no
        // parent fragment, gets that activity back.
        return if (callbackClass.isInstance(parent)) callbackClass.cast(parent) else null
    }

    /**
     * Null until the AlertDialog is shown, or when the dialog is not an AlertDialog.
     */
    protected fun getButton(which: Int): Button? = (dialog as? AlertDialog)?.getButton(which)

    protected fun showMessage(message: Message) {
        // Dropped when the dialog is detached and activity is null.
        activity?.runOnUiThread { notification.publish(message) }
    }
}
