package logging

import android.util.Log

/**
 * Writes the app's log lines under one tag ("shp_" and the name of the class that logs).
 */
class TaggedLogger(val tag: String) {

    /** Logs that an error was caught in the calling method. */
    fun error() {
        Log.e(tag, "Error caught in " + caller())
    }

    fun reportError() {
        Log.e(tag, "Error caught in " + caller())
    }

    fun logMessage(message: String) {
        Log.i(tag, message)
    }

    /** Logs that a failure was caught in the calling method. */
    fun logFailure() {
        Log.e(tag, "Failure caught in " + caller())
    }

    /** Logs that an error was caught in the calling method. */
    fun logError() {
        Log.e(tag, "Error caught in " + caller())
    }

    fun logError(message: String) {
        Log.e(tag, message)
    }

    /** Logs [message] with its [details] (name to value). */
    fun logError(message: String, details: Map<String, Any?>) {
        Log.e(tag, "$message $details")
    }

    fun logError(source: String, message: String, error: Throwable) {
        Log.e(tag, "$source: $message", error)
    }

    /** The method that called error() or reportError(). */
    private fun caller(): String {
        val stack = Throwable().stackTrace
        if (stack.size < 3) return tag
        return stack[2].className + "." + stack[2].methodName
    }
}
