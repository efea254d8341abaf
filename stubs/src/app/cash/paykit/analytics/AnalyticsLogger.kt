// Stand-in for Cash App Pay Kit's analytics (app.cash.paykit:core, which no registry serves here): its log, here
// the device log.
package app.cash.paykit.analytics

import android.util.Log

class AnalyticsLogger {
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    fun logVerbose(tag: String, message: String) {
        Log.v(tag, message)
    }
}
