/*
 * Spins the view endlessly around its vertical axis by animating its rotationY property.
 */
package ru.talnotec.view.animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.rotate(duration: Long = 2400) {
    val animation = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f)
    animation.duration = duration
    // Each repeat restarts from 0 degrees, so the easing slows the spin at every full turn.
    animation.repeatCount = ObjectAnimator.INFINITE
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.start()
}
