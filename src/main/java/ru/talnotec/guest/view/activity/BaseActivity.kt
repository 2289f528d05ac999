/*
 * Base activity that gives subclasses the app's dependency component, read from GuestApplication
 * on every access. Injection therefore has to wait until the application is available, as it is in
 * onCreate.
 */
package ru.talnotec.guest.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.di.AppComponent

/**
 * Base of the app's activities: the app's component for the screens they host.
 */
abstract class BaseActivity : AppCompatActivity() {

    val component: AppComponent
        get() = (application as GuestApplication).component

    /**
     * A screen's own toolbar becomes the action bar; the activity's theme must have none.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }
}
