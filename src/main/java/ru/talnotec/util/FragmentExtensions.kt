/*
 * Forwards status-bar styling from a fragment to its host activity's extensions; while no activity
 * is attached, each call does nothing.
 */
package ru.talnotec.util

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

@Suppress("unused")
fun <T : Fragment> T.setStatusBarColor(@ColorRes colorRes: Int) {
    activity?.setStatusBarColor(colorRes)
}

fun <T : Fragment> T.setLightStatusBar(lightStatusBar: Boolean) {
    activity?.setLightStatusBar(lightStatusBar)
}
