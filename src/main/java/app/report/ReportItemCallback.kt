/*
 * Routes callbacks from the report-reason screen through one function object, picking the branch
 * by the kind fixed at construction. Kind 0 shows a load result in the reason list and the
 * progress bar. Kinds 1 and 2 handle a picked reason: kind 1 opens its children, kind 2 moves on
 * to the message screen. Kinds 3 and 4 post work for a card to the main thread. Any other kind
 * steps back one level or finishes the activity. Each branch casts value to its own type, so a
 * wrong pairing of kind and value throws ClassCastException.
 */
package app.report

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.ReportItemToMessageDirections
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.report.reason.ReportItemFragment

// One class for several fragment callbacks; kind selects which one runs.
class ReportItemCallback(
    private val fragment: ReportItemFragment,
    private val kind: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val res = value as StatusResult<*>
                when (res.state) {
                    LoadState.SUCCESS -> {
                        // A null list leaves the current items in place, but the progress bar is
                        // hidden in either case.
                        val data = res.data as List<ReportReason>?
                        if (data != null) {
                            fragment.setItems(data)
                        }
                        val secondView = (fragment.binding!!.secondView as ProgressBar)
                        CommonUtils.setVisibleOrGone(secondView, false)
                    }
                    LoadState.ERROR -> {
                        val error = res.error.message
                        // The error message is handed to a runnable posted to the main looper, so
                        // that work runs later on the main thread, not inside this call.
                        Handler(Looper.getMainLooper()).post(com.facebook.appevents.a_2(19, fragment, error))
                        val secondView2 = (fragment.binding!!.secondView as ProgressBar)
                        CommonUtils.setVisibleOrGone(secondView2, false)
                    }
                    LoadState.LOADING -> {
                        val secondView3 = (fragment.binding!!.secondView as ProgressBar)
                        CommonUtils.setVisibleOrGone(secondView3, true)
                    }
                }
            }
            1 -> {
                val pair = value as Pair<ReportReason, Int>
                val reason = pair.first
                // Storing the reason makes the else branch step back a level instead of finishing
                // the activity.
                fragment.reasonViewModel.selectedReason = reason
                val children = reason.children
                if (children != null) {
                    fragment.adapter.items = children
                    fragment.adapter.notifyDataSetChanged()
                }
                // The safe call means nothing is recorded when the flag view model has no DTO.
                fragment.flagViewModel.flagDto?.flagCategory = reason.id
            }
            2 -> {
                val pair = value as Pair<ReportReason, Int>
                // A first pick fills the category, and once a category is set the pick fills the
                // sub-category. Example: parent 5 chosen through kind 1, then leaf 9 here, gives
                // category 5 and sub-category 9.
                if (fragment.flagViewModel.flagDto?.flagCategory != null) {
                    fragment.flagViewModel.flagDto?.flagSubCategory = pair.first.id
                } else {
                    fragment.flagViewModel.flagDto?.flagCategory = pair.first.id
                }
                val reason = pair.first
                val directions = ReportItemToMessageDirections(reason)
                fragment.findNavController().navigate(directions)
            }
            3 -> {
                val card = value as DealCard
                Handler(Looper.getMainLooper()).post(com.facebook.appevents.a_2(20, fragment, card))
            }
            4 -> {
                val dto = value as ProfileCardDTO
                Handler(Looper.getMainLooper()).post(com.facebook.appevents.a_2(21, fragment, dto))
            }
            else -> {
                // Example: inside a child list selectedReason is set, so this calls
                // loadFlagReasons and clears it. A second call then finds null and finishes the
                // activity.
                if (fragment.reasonViewModel.selectedReason != null) {
                    fragment.loadFlagReasons()
                    fragment.reasonViewModel.selectedReason = null
                } else {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
