/*
 * Builds the RxJava consumer run after a successful deal: mode 0 finishes the activity, and any
 * other mode shows a feedback dialog.
 */
package app.item.ui

import android.view.View
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.item.ShpItemDealSuccessActivity
import io.reactivex.rxjava3.functions.Consumer

@Suppress("FunctionName")
fun DealSuccessConsumer(view: View, activity: ShpItemDealSuccessActivity, mode: Int): Consumer<Unit> {
    return Consumer { _ ->
        when (mode) {
            0 -> activity.finish()
            else -> {
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction()
                // Any dialog already shown under the same tag is removed before the new one is
                // shown; that removal transaction is committed only when one is found.
                val old = fm.findFragmentByTag("dialogFeedback") as CustomDialogFeedback?
                if (old != null) {
                    ft.remove(old)
                    ft.commit()
                }
                CustomDialogFeedback().show(fm, "dialogFeedback")
            }
        }
    }
}
