package app.resources5

import android.util.Log
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.codeless.CodelessManager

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
            1 -> AnalyticsUserIDStore.b(value)
            else -> CodelessManager.a(value)
        }
    }
}
