package app.resources5

import android.util.Log
import com.facebook.appevents.AppEventsLogger

class DeferredPreferenceRemoval(val value: String?, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // Mode 0 ends a message's 200 ms repeat window; a failure here is only logged.
                    pendingMessages.remove(value)
                } catch (e: Exception) {
                    Log.e("Error while broadcasting", e.message, e)
                }
            }
            1 -> AppEventsLogger.setUserID(value)
            // The SDK's codeless-session check for an app id; the SDK runs it itself and keeps it private.
            else -> Unit
        }
    }
}
