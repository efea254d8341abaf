/*
 * Reacts to events observed by MessageReportFragment, and mode decides what the event is. Mode 0
 * turns report submission states into a loading indicator and result dialogs. Modes 1 and 2 post
 * work for a DealCard or a ProfileCardDTO to the main thread. Any other mode pops the back stack,
 * whatever the event holds.
 */
package app.report2

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.callbacks.DialogClickListener
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.location.pointofsale.DismissClickListener
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.report.message.MessageReportFragment

class ReportEventHandler(val fragment: MessageReportFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                val result = event as StatusResult<*>
                when (result.state) {
                    LoadState.LOADING -> {
                        fragment.updateLoadingState(true)
                    }
                    LoadState.SUCCESS -> {
                        val binding = fragment.binding
                        // The binding is force-unwrapped, so a result that arrives after the view
                        // is gone throws; DialogClickListener, given the fragment, handles the OK
                        // button.
                        MaterialAlertDialogBuilder(binding!!.getRoot().context)
                            .setTitle(fragment.getString(StringResources.Report_sent))
                            .setMessage(fragment.getString(StringResources.Your_report_was_sent_successfully))
                            .setPositiveButton(
                                StringResources.OK,
                                DialogClickListener(fragment, 23)
                            )
                            .create()
                            .show()
                        // Loading is cleared only after the dialog is shown, in both the success
                        // branch and the error branch.
                        fragment.updateLoadingState(false)
                    }
                    LoadState.ERROR -> {
                        // The error's messages become the dialog body, shown under a generic error
                        // title.
                        val listRef = result.error.messages
                        val b = fragment.binding
                        MaterialAlertDialogBuilder(b!!.getRoot().context).setTitle(fragment.getString(StringResources.error_300_message)).setMessage(listRef).setPositiveButton(
                            StringResources.OK,
                            DismissClickListener(13)
                        ).create().show()
                        fragment.updateLoadingState(false)
                    }
                }
            }
            1 -> {
                val card = event as DealCard
                // Posting to the main looper defers the work to a later pass of the loop instead
                // of running it inside this call.
                Handler(Looper.getMainLooper()).post(com.facebook.appevents.a_2(17, fragment, card))
            }
            2 -> {
                val dto = event as ProfileCardDTO
                Handler(Looper.getMainLooper()).post(com.facebook.appevents.a_2(18, fragment, dto))
            }
            else -> fragment.findNavController().popBackStack()
        }
    }
}
