package app.fenretra

import android.widget.RadioButton
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import errors.toErrorException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Sends the complaint about an unjustified block (the screen's checked reason and message, for the
 * user and item it was opened with) through the flag call that reports users. Success thanks the
 * user and closes the screen; a failure shows its first error and leaves the form as it is.
 */
internal class ReportUnjustifiedCoroutine(
    private val activity: ReportUnjustifiedBlockingActivity,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = activity.analytics
        val checked = activity.binding.radioGroupReason.checkedRadioButtonId
        val reason = activity.binding.radioGroupReason.findViewById<RadioButton>(checked)?.text?.toString()
        try {
            val response = withContext(repository.dispatcher) {
                repository.peldarexApi.flag(
                    "unjustified_blocking",
                    activity.intent.getStringExtra("extra_user_id") ?: "",
                    activity.intent.getStringExtra("extra_item_id") ?: "",
                    null, reason, null, message,
                )
            }
            if (response is NetworkResponse.ApiError) throw response.toErrorException()
            if (response !is NetworkResponse.Success) throw IllegalStateException("no response")
            MessageBroadcasts.showToast(activity, StringResources.Your_report_was_sent_successfully)
            activity.finish()
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            MessageBroadcasts.showMessage(activity, CommonUtils.getErrors(t).firstOrNull()?.message)
        }
    }
}
