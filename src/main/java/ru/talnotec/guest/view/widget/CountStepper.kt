/*
 * A compact quantity control that shows a BigDecimal count and reveals plus and minus buttons when
 * tapped. It never changes the count itself: the buttons only report to callback, so the owner
 * must call setCount and the mark and clear methods for the limits. The locked, minReached and
 * maxReached flags decide what expand shows. collapse, lock and disable each hide both buttons.
 */
package ru.talnotec.guest.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import ru.talnotec.guest.R.styleable
import ru.talnotec.guest.beerhouse.R

class CountStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var count: BigDecimal

    private val countView: TextView
    private val increaseButton: ImageView
    private val decreaseButton: ImageView
    private val background: ImageView

    private var locked: Boolean = false
    private var controlsVisible: Boolean = false
    private var maxReached = false
    private var minReached = false

    var callback: Callback? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.CountStepper)

        // cs_count is read as a string, so fractional counts are kept. A missing value starts at
        // 0, and a non-numeric one makes the BigDecimal constructor throw NumberFormatException.
        count = BigDecimal(typedArray.getString(styleable.CountStepper_cs_count) ?: "0")

        typedArray.recycle()

        inflate(context, R.layout.view_count_stepper, this)

        countView = findViewById(R.id.count)
        decreaseButton = findViewById(R.id.decreaseCount)
        increaseButton = findViewById(R.id.increaseCount)
        background = findViewById(R.id.stepperBackground)

        countView.text = count.toPlainString()

        findViewById<ConstraintLayout>(R.id.stepperContainer).setOnClickListener {
            if (!controlsVisible) {
                expand()
            }
        }

        increaseButton.setOnClickListener {
            callback?.onIncrease(this)
        }

        decreaseButton.setOnClickListener {
            callback?.onDecrease(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // On each ACTION_DOWN the stepper asks its parent not to intercept the rest of the
        // gesture, so a scrolling parent cannot take over taps on the buttons.
        if ((ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setCount(value: BigDecimal) {
        count = value
        countView.text = value.toPlainString()
    }

    fun collapse() {
        decreaseButton.visibility = View.GONE
        increaseButton.visibility = View.GONE
        controlsVisible = false
        callback?.onCollapse(this)
    }

    fun lock() {
        locked = true
        collapse()
    }

    /**
     * The minus button is hidden right away only if the controls are shown; otherwise the next
     * expand applies the flag. INVISIBLE, unlike GONE, keeps the button's space in the layout.
     */
    fun markMinReached() {
        if (controlsVisible) {
            decreaseButton.visibility = View.INVISIBLE
        }
        minReached = true
    }

    fun markMaxReached() {
        if (controlsVisible) {
            increaseButton.visibility = View.INVISIBLE
        }
        maxReached = true
    }

    fun clearMinReached() {
        if (controlsVisible) {
            decreaseButton.visibility = View.VISIBLE
        }
        minReached = false
    }

    fun clearMaxReached() {
        if (controlsVisible) {
            increaseButton.visibility = View.VISIBLE
        }
        maxReached = false
    }

    fun disable() {
        background.isEnabled = false
        collapse()
    }

    fun enable() {
        background.isEnabled = true
    }

    fun expand() {
        // Nothing happens when the stepper is locked or both limits are set, because no button
        // could be shown. For example, with min and max both reached, tapping the stepper leaves
        // it collapsed.
        if (locked || (minReached && maxReached)) return

        decreaseButton.visibility = if (minReached) View.INVISIBLE else View.VISIBLE
        increaseButton.visibility = if (maxReached) View.INVISIBLE else View.VISIBLE
        controlsVisible = true
        callback?.onExpand(this)
    }

    interface Callback {

        fun onIncrease(view: CountStepper)

        fun onDecrease(view: CountStepper)

        fun onExpand(view: CountStepper)

        fun onCollapse(view: CountStepper)
    }
}
