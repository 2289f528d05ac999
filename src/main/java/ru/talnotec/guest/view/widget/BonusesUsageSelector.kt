/*
 * A selectable card with a text label and a top icon that switches between two drawables. init
 * reads the label, both icons and the starting selected state from XML attributes, then inflates
 * the layout. It then calls applySelection, which records the state and restyles the text, icon
 * and card. The same method changes the selection later.
 */
package ru.talnotec.guest.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.talnotec.guest.R.styleable
import ru.talnotec.guest.beerhouse.R

class BonusesUsageSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val label: String
    private val selectedIcon: Drawable
    private val unselectedIcon: Drawable
    private val textView: TextView
    private val container: CardView

    init {
        val attributes = context.obtainStyledAttributes(attrs, styleable.BonusesUsageSelector)
        label = attributes.getString(styleable.BonusesUsageSelector_bus_text) ?: ""

        // Both icons are required: if bus_selectedIcon or bus_unselectedIcon is missing,
        // construction throws RuntimeException.
        selectedIcon = attributes.getDrawable(styleable.BonusesUsageSelector_bus_selectedIcon)
            ?: throw RuntimeException("BonusesUsageSelector selected icon missed")

        unselectedIcon = attributes.getDrawable(styleable.BonusesUsageSelector_bus_unselectedIcon)
            ?: throw RuntimeException("BonusesUsageSelector unselected icon missed")

        isSelected = attributes.getBoolean(styleable.BonusesUsageSelector_bus_selected, false)
        attributes.recycle()
        inflate(context, R.layout.view_bonuses_usage_selector, this)

        container = findViewById(R.id.container)
        textView = findViewById(R.id.text_view)
        textView.text = label
        // This call must come after the findViewById calls, because applySelection writes to
        // textView and container.
        applySelection(isSelected)

    }

    fun applySelection(selected: Boolean) {
        isSelected = selected
        textView.apply {
            if (selected) {
                setTextColor(resources.getColor(R.color.md_white_1000))
                setCompoundDrawablesWithIntrinsicBounds(null, selectedIcon, null, null)
                container.setCardBackgroundColor(resources.getColor(R.color.primary))
                // Selected cards get white text on the primary color with elevation 2. Unselected
                // cards use gray text, the profile background and no elevation.
                container.cardElevation = 2f
            } else {
                setTextColor(resources.getColor(R.color.cards_gray_text))
                setCompoundDrawablesWithIntrinsicBounds(null, unselectedIcon, null, null)
                container.setCardBackgroundColor(resources.getColor(R.color.profile_data_background))
                container.cardElevation = 0f
            }
        }
    }
}
