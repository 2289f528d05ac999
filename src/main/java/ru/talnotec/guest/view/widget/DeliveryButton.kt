/*
 * A selectable button made of an icon and a text label. init reads the text, the required icon and
 * the starting selected state from XML attributes, inflates the layout and fills the views.
 * applySelection then sets the text color, icon tint and background for the chosen state. setText
 * replaces the label later.
 */
package ru.talnotec.guest.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.talnotec.guest.R.styleable
import ru.talnotec.guest.beerhouse.R

class DeliveryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val iconView: ImageView
    private var text: String
    private val icon: Drawable

    init {
        val attributes = context.obtainStyledAttributes(attrs, styleable.DeliveryButton)
        text = attributes.getString(styleable.DeliveryButton_db_text) ?: ""
        // The icon is required. `!!` throws if db_icon is missing.
        icon = attributes.getDrawable(styleable.DeliveryButton_db_icon)!!

        isSelected = attributes.getBoolean(styleable.DeliveryButton_db_selected, false)
        attributes.recycle()
        inflate(context, R.layout.view_delivery_button, this)

        textView = findViewById(R.id.button_text)
        iconView = findViewById(R.id.button_icon)
        textView.text = text
        iconView.setImageDrawable(icon)
        applySelection(isSelected)
    }

    fun applySelection(selected: Boolean) {
        // Setting isSelected on this ViewGroup also passes the selected state down to its child
        // views.
        isSelected = selected
        val textColor: Int
        val iconTintColor: Int
        if (selected) {
            textColor = resources.getColor(R.color.primary)
            iconTintColor = resources.getColor(R.color.primary)
            background = resources.getDrawable(R.drawable.bg_rounded_primary_corners)
        } else {
            textColor = resources.getColor(R.color.text_default_color)
            iconTintColor =resources.getColor(R.color.text_hint_color)
            background = resources.getDrawable(R.drawable.bg_rounded_gray_corners)
        }
        textView.setTextColor(textColor)
        // SRC_IN paints the tint color over only the icon's opaque pixels, so the icon keeps its
        // shape but takes the color of the state.
        iconView.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN)
    }

    fun setText(text: String) {
        // This keeps the text field in step with the label that is shown.
        this.text = text
        textView.text = this.text
    }
}
