/*
 * Sends a suspicious-user report for the item's other user, with the given text and reason, on
 * addressRepositoryH's dispatcher and shows the outcome as a toast in ctx. A true result shows the
 * success message. A false result shows the same connection-problem message as a thrown error, but
 * unlike the error path it leaves singleEventF untouched.
 */
package app.address.input

import account.suspiciousUserRequest
import android.content.Context
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.sendReport(
    reportText: String,
    reportReason: String,
    ctx: Context
) {
    try {
        val reportItem: Boolean = withContext(addressRepositoryH.dispatcher) {
            addressRepositoryH.suspiciousUserRequest(
                item.otherUserId,
                item.itemId,
                reportText,
                reportReason
            )
        }
        if (reportItem) {
            MessageBroadcasts.showToast(ctx, StringResources.Your_report_was_sent_successfully)
        } else {
            MessageBroadcasts.showToast(ctx, StringResources.problem_with_internet_connection)
        }
    } catch (throwable: Throwable) {
        // A thrown error shows the connection-problem toast and clears the flag state (singleEventF).
        MessageBroadcasts.showToast(ctx, StringResources.problem_with_internet_connection)
        singleEventF.value = null
    }
}
