/*
 * Feeds camera and picker results into the shared view model: kind 0 takes a success flag and
 * imports the activity's cameraUri only when the capture succeeded, and any other kind imports the
 * returned Uri, ignoring a null one.
 */
package report.form

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity

// Handles camera and picker results; kind selects which one.
class ReportIssueFormResultCallback(
        private val activity: ReportIssueFormActivity,
        private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> (value as Boolean).let { captured ->
                if (captured) {
                    activity.sharedViewModel
                            .importUris(listOf(activity.cameraUri))
                }
            }
            else -> (value as Uri?)?.let { uri ->
                activity.sharedViewModel
                        .importUris(listOf(uri))
            }
        }
    }
}
