/*
 * The current router sits in a process-wide WeakReference, so registering never keeps the main
 * screen alive; getInstance returns null after setInstance(null) or once that screen is
 * garbage-collected.
 */
package ru.talnotec.guest

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Opens a fragment on top of the one the main screen shows, so Back returns to it (a category of
 * the menu). The main screen registers itself while it exists; without it getInstance is null.
 */
interface FragmentNavigationRouter {

    fun navigateTo(fragment: Fragment)

    companion object {
        private var instance = WeakReference<FragmentNavigationRouter>(null)

        fun getInstance(): FragmentNavigationRouter? = instance.get()

        fun setInstance(router: FragmentNavigationRouter?) {
            instance = WeakReference(router)
        }
    }
}
