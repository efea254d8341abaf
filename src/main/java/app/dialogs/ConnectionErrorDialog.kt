/*
 * Runnable that handles a connection failure during the ping. It first lets ErrorDialogs deal with
 * the no-internet case. Otherwise it either schedules another ping six seconds later or, once the
 * reissue counter is past 2, shows a non-cancelable dialog whose OK button hands off to
 * DelayedRelaunchListener.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import app.accounts.VisibilityListener
import app.resources10.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.network.ShpInternetConnectionException
import errors.ErrorDialogs
import java.util.Timer
import java.util.TimerTask
import session.PingSessionManager

internal class ConnectionErrorDialog(
    private val activity: FragmentActivity,
    private val throwable: Throwable,
    private val identityManager: PingSessionManager,
    val pingFlag: Boolean,
    private val sessionFlag: Boolean,
    private val reissueFlag: VisibilityListener,
    private val retry: Runnable
) : Runnable {

    override fun run() {
        // Precondition: throwable must be a ShpInternetConnectionException, or this cast throws
        // ClassCastException.
        val e = throwable as ShpInternetConnectionException
        if (ErrorDialogs.handleNoInternet(activity, e)) {
            return
        }
        // After more than two reissues the user is asked; otherwise the ping is retried after a delay
        if (AnalyticsTracker.reissueCount > 2) {
            // A finishing or destroyed activity gets neither a dialog nor a retry, so the chain
            // stops here.
            if (!activity.isFinishing && !activity.isDestroyed) {
                MaterialAlertDialogBuilder(activity)
                    .setCancelable(false)
                    .setMessage(StringResources.problem_with_internet_connection)
                    .setPositiveButton(
                        StringResources.OK,
                        DelayedRelaunchListener(
                            activity,
                            identityManager,
                            pingFlag,
                            sessionFlag,
                            reissueFlag,
                            retry
                        )
                    )
                    .create()
                    .show()
            }
        } else {
            val reissue = ReissuePingTask(
                activity,
                identityManager,
                pingFlag,
                sessionFlag,
                reissueFlag,
                retry
            )
            // Each retry uses its own Timer thread, and cancelling it in finally ends that thread
            // after the single run even if reissue throws. The task runs on that background
            // thread, not the main thread, 6000 ms after scheduling.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        reissue.run()
                    } finally {
                        timer.cancel()
                    }
                }
            }, 6000L)
        }
    }
}
