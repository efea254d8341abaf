package ui.extensions

import android.app.Activity
import app.checkout.common.copyToClipboard

/** Puts an action's value on the clipboard, with no label and no message shown. */
fun Activity.applyValue(value: String) = copyToClipboard(null, value)
