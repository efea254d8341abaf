package app.common

import android.util.Log

/** Logs the message under the simple class name of [source]. */
fun logDebug(message: () -> String, source: Any) {
    Log.d(source.javaClass.simpleName, message())
}
