/*
 * TimerTask that counts one more ping reissue in AnalyticsTracker, broadcasts it, and starts a
 * fresh ping fetch. The new NetworkErrorHandler carries the same flags and success callback.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import app.accounts.VisibilityListener
import app.resources5.MessageBroadcasts
import session.PingSessionManager
import java.lang.ref.WeakReference
import java.util.TimerTask

internal class ReissuePingTask(
    private val activity: FragmentActivity,
    private val identityManager: PingSessionManager,
    val pingFlag: Boolean,
    private val sessionFlag: Boolean,
    private val reissueFlag: VisibilityListener,
    private val onSuccess: Runnable
) : TimerTask() {

    override fun run() {
        try {
            // If the broadcast throws, the exception is swallowed and the counter is not raised,
            // because the increment comes after it in the same try.
            MessageBroadcasts.broadcastMessage(
                activity,
                "reissuing_ping_task_network_error"
            )
            AnalyticsTracker.reissueCount = AnalyticsTracker.reissueCount + 1
        } catch (e: Exception) {
        }

        val reference = WeakReference(activity)
        // pendingSource is read and written back unchanged, so the retry keeps the current source.
        val pendingSource = AnalyticsTracker.pendingSource

        if (reference.get() != null) {
            AnalyticsTracker.pendingSource = pendingSource
            identityManager.fetchPing(
                pingFlag, NetworkErrorHandler(
                    reference,
                    onSuccess,
                    pingFlag,
                    reissueFlag,
                    sessionFlag,
                    identityManager
                )
            )
        }
    }
}
