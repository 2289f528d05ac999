package ru.talnotec.util

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Gets instance of [AlarmManager] */
fun Context.alarmManager() = getSystemService(Context.ALARM_SERVICE).castUnchecked<AlarmManager>()

/** @return true if all [permissions] are granted */
fun Context.arePermissionsGranted(vararg permissions: String) = permissions.all {
    // With no permissions passed this returns true, because all() on an empty array is true.
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}
