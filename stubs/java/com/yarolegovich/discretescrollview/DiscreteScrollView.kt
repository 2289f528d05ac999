// Stand-in for com.yarolegovich:discretescrollview, which is not served here: a horizontal
// RecyclerView that snaps to one item at a time and knows its current item; only what the app calls.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val snapHelper = PagerSnapHelper()

    /** The position scrolled to last, or the one snapped to after a swipe. */
    var currentItem = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    override fun scrollToPosition(position: Int) {
        currentItem = position
        super.scrollToPosition(position)
    }

    override fun smoothScrollToPosition(position: Int) {
        currentItem = position
        super.smoothScrollToPosition(position)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) }
                ?.takeIf { it != NO_POSITION }?.let { currentItem = it }
        }
    }
}
