package ru.talnotec.util

import android.content.pm.PackageManager

/**
 * True if every result of a permission request is granted. An empty array (the request was
 * interrupted) counts as not granted.
 */
val IntArray.allGranted: Boolean
    get() = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }

/** @return true if all [grantResults] of a permission request are granted */
fun isGranted(grantResults: IntArray) = grantResults.allGranted
