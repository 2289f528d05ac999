/*
 * Helpers that pass text to the system: one opens the dialer with a number, and one puts text on
 * the clipboard.
 */
package ru.talnotec.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds an intent that opens the dialer with [phoneNumber]; it needs no call permission.
 * Starting it throws ActivityNotFoundException when no app can dial.
 */
fun makePhoneCallIntent(phoneNumber: String) =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

/** Puts [text] on the clipboard as plain text, replacing what was there */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE).castUnchecked<ClipboardManager>()
    // The text is used both as the clip's label and as its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
