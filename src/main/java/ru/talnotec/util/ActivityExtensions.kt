/*
 * Extension helpers on Activity for runtime permissions and window appearance. Each one hands off
 * to ActivityCompat or to the activity window. The window calls are guarded by an API-level check,
 * so on older devices they do nothing.
 */
package ru.talnotec.util

import android.app.Activity
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.KITKAT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Build.VERSION_CODES.M
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

fun Activity.needRequestPermissionRationale(permission: String) =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/**
 * The request code comes first so that the permissions can be a trailing vararg.
 */
fun Activity.requestPermissions(code: Int, vararg permissions: String) =
    ActivityCompat.requestPermissions(this, permissions, code)

fun Activity.fullScreenMode() {
    if (SDK_INT >= KITKAT) {
        window.setFlags(FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS)
    }
}

fun FragmentActivity.setStatusBarColor(@ColorRes colorRes: Int) {
    if (SDK_INT >= LOLLIPOP) {
        window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(colorRes)
    }
}

fun FragmentActivity.setLightStatusBar(lightStatusBar: Boolean) {
    if (SDK_INT >= M) {
        // Assignment replaces every system UI visibility flag, so false clears them all to 0
        // rather than removing only the light-bar flag.
        window?.decorView?.systemUiVisibility = if (lightStatusBar) SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
