/*
 * Shows each published Message as a styled toast and drops quick repeats. publish pushes messages
 * into a PublishSubject. Its single subscription, made in init, filters them and calls showToast.
 * showToast inflates a TextView, picks its background from the message type and sets that view on
 * the toast.
 */
package ru.talnotec.guest.view.notification

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.abs
import ru.talnotec.guest.beerhouse.R

class GuestNotification @Inject constructor(
    private val context: Context
) {

    // Не показываем одинаковые сообщения в пределах 2 сек.
    private val duplicateIntervalMillis: Long = 2000 // 2sec
    private val subject: PublishSubject<Message> = PublishSubject.create()

    init {
        // A message is skipped when it equals the message published just before it and their
        // addedAt values differ by less than 2000 ms. RxJava compares each message with the
        // previous one even if that one was skipped, so equal messages at 0, 1500 and 3000 ms show
        // only once.
        subject.distinctUntilChanged { t1, t2 ->
            abs(t1.addedAt - t2.addedAt) < duplicateIntervalMillis &&
                    t1 == t2
        }.subscribe(
            { t ->
                showToast(t)
            },
            { it.printStackTrace() }
        )
    }

    fun publish(message: Message) = subject.onNext(message)

    private fun showToast(message: Message) {
        // Toast has only two lengths, so INDEFINITE falls back to LENGTH_LONG.
        val duration = when (message.duration) {
            Duration.INDEFINITE -> Toast.LENGTH_LONG
            Duration.SHORT -> Toast.LENGTH_SHORT
            Duration.LONG -> Toast.LENGTH_LONG
        }

        val toast = Toast.makeText(
            context,
            message.text,
            duration
        )

        val view = LayoutInflater.from(context).inflate(R.layout.view_toast, null, false) as TextView
        val backgroundDrawable = ContextCompat.getDrawable(context, getBackgroundRes(message.type))
        view.background = backgroundDrawable
        view.text = message.text
        toast.view = view
        toast.show()
    }

    @DrawableRes
    private fun getBackgroundRes(type: Type): Int {
        return when (type) {
            Type.ALERT -> R.drawable.rounded_button_alert
            Type.CONFIRM -> R.drawable.rounded_button_confirm
            else -> R.drawable.rounded_button_info
        }
    }
}
