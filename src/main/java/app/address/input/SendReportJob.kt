package app.address.input

import account.SuspiciousUserRequest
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
        val reportItem: Boolean = withContext(
            reportRepository.dispatcher,
            SuspiciousUserRequest(
                reportRepository,
                item.otherUserId,
                item.itemId,
                reportText,
                reportReason,
                null
            )
        )
        // A false result shows the connection-problem toast.
        if (reportItem) {
            MessageBroadcasts.showToast(ctx, StringResources.Your_report_was_sent_successfully)
        } else {
            MessageBroadcasts.showToast(ctx, StringResources.problem_with_internet_connection)
        }
    } catch (throwable: Throwable) {
        // A thrown error shows no toast at all and only clears flagResult.
        flagResult.value = null
    }
}
