/*
 * Gives bottom sheets the app component and a way to publish notification messages on the UI
 * thread.
 */
package ru.talnotec.guest.view.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.talnotec.guest.di.AppComponent
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message

/**
 * Base of the app's bottom sheets, as BaseDialogFragment is of its dialogs: the app's component
 * for injection and messages through the injected notification.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var notification: GuestNotification

    /**
     * Throws ClassCastException unless the host is a BaseActivity.
     */
    protected fun component(): AppComponent = (activity as BaseActivity).component

    protected fun showMessage(message: Message) {
        // Posts to the UI thread when called off it. When the sheet is detached, activity is null
        // and the message is dropped.
        activity?.runOnUiThread { notification.publish(message) }
    }
}
