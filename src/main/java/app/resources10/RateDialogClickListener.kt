/*
 * Handles a click inside the rate dialog by opening one follow-up: a store-rating dialog recorded
 * as a screen, a plain thank-you dialog, or the feedback dialog. Every branch then dismisses the
 * rate dialog. The follow-up is therefore shown through the parent fragment manager or the
 * activity, not through the dismissed fragment.
 */
package app.resources10

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import com.peldarex.android.Appirater
import com.peldarex.android.R
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.dialogs.CustomDialogFeedbackRateStore

class RateDialogClickListener(
    val fragment : Appirater.ShpRateDialogFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: rate in the store, 1: thank-you dialog, otherwise: feedback dialog
        when (kind) {
            0 -> {
                val fragmentFeedback = CustomDialogFeedbackRateStore()
                // The screen is recorded under the route feedback/rate_app_store before the dialog
                // opens.
                ScreenTracker.trackScreen(
                    fragment,
                    ScreenRoute(
                        "feedback/rate_app_store"
                    )
                )
                val transaction = fragment.parentFragmentManager.beginTransaction()
                fragmentFeedback.show(transaction, "dialogForGoodRating")
                fragment.dismiss()
            }

            1 -> {
                val feedbackDialog = Dialog(fragment.requireActivity())

                @SuppressLint("InflateParams") val feedbackView =
                    fragment.layoutInflater.inflate(R.layout.shp_feedback_thank_you, null) as LinearLayout
                // The no-title feature must be requested before setContentView, or Android throws.
                feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                feedbackDialog.setContentView(feedbackView)
                feedbackDialog.show()
                fragment.dismiss()
            }

            else -> {
                val fm = fragment.parentFragmentManager
                val ft = fm.beginTransaction()
                // Any earlier feedback dialog under the same tag is removed first, so two do not
                // stack. That removal is committed only when one was found.
                val prev = fm.findFragmentByTag("dialogFeedback") as CustomDialogFeedback?
                if (prev != null) {
                    ft.remove(prev)
                    ft.commit()
                }
                CustomDialogFeedback().show(
                    fm,
                    "dialogFeedback"
                )
                fragment.dismiss()
            }
        }
    }
}
