/*
 * Handles a PeldarexError in one of three ways, chosen by type, on the activity that
 * findFragmentActivity finds for the caller. Type 0 passes that activity to the RestrictionHandler
 * target. Type 1 opens the version-expired screen and finishes the caller. Any other type marks
 * the error retryable, logs out on code 203 and shows one feedback dialog. For each type, target
 * must be of the class that branch casts it to.
 */
package app.hilt.activity

import android.app.Application
import android.content.Intent
import app.callbacks4.TaskCallback
import app.core.handlers.RestrictionHandler
import reviews.ReviewActionConsumer
import session.PingSessionManager
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity

class ErrorHandler(val target: Any, val type: Int) : app.error.ui.ErrorHandler() {
    override fun handle(
        error: PeldarexError,
        caller: Any,
    ) {
        when (type) {
            0 -> {
                // When no activity is found, types 0 and the default branch do nothing.
                findFragmentActivity(caller)?.let {
                    (target as RestrictionHandler).checkRestriction(it, null)
                }
            }

            1 -> {
                val resolver = findFragmentActivity(caller)

                // With no activity caller, the Application held by the TaskCallback target starts
                // the screen in a new task.
                val context =
                    resolver ?: (target as TaskCallback).target as Application
                context.startActivity(Intent(context, ShpErrorVersionExpiredActivity::class.java)
                    .apply { if (resolver == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })

                // Finishes the caller only when it was an activity; in the new-task case nothing
                // is finished.
                resolver?.finish()
                findFragmentActivity(caller)?.finish()
            }

            else -> {
                findFragmentActivity(caller)?.let {
                    error.retryable = true

                    val logout = error.code == 203

                    if (logout) {
                        ((target as ReviewActionConsumer).target as PingSessionManager).logOut2()
                    }

                    val fm = it.supportFragmentManager
                    // Removes any dialog already under the "dialogFeedback" tag, so the new one is
                    // not shown on top of an earlier one.
                    val fragment = fm.findFragmentByTag("dialogFeedback")
                    if (fragment is CustomDialogFeedback) {
                        fm.beginTransaction().remove(fragment).commit()
                    }
                    CustomDialogFeedback().apply {
                        feedbackType = 2
                        show(fm, "dialogFeedback")
                    }
                }
            }
        }
    }
}
