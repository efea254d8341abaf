package extensions

import android.app.Activity
import common.DialogUtils

/** Shows [message] in an error dialog with an OK button. */
fun Activity.showError(message: String) = DialogUtils.showError(this, message)
