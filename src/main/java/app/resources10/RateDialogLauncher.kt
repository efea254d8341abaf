/*
 * Opens the rate dialog from an activity, replacing any rate dialog already shown under the
 * "dialogRate" tag. Any exception along the way is logged, not thrown.
 */
package app.resources10

import androidx.fragment.app.FragmentActivity
import app.billing.ProductDetailsRequest
import com.peldarex.android.Appirater
import com.peldarex.android.R

object RateDialogLauncher {
    private val log = ProductDetailsRequest(
        RateDialogLauncher::class.java.simpleName.let {
            // Names longer than 26 characters are cut to their first 25 before the "shp_" prefix.
            // A name of exactly 26 is kept whole.
            if (it.length > 26) "shp_" + it.substring(0, 25) else "shp_$it"
        }
    )

    fun showRateDialog(activity: FragmentActivity) {
        try {
            val fm = activity.supportFragmentManager
            // Hide and remove the earlier version of the Dialog
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialogRate") as Appirater.ShpRateDialogFragment?
            if (prev != null) {
                ft.remove(prev)
            }
            ft.commit()
            Appirater.ShpRateDialogFragment().also {
                it.layoutRes = R.layout.shp_feedback_init
                it.show(fm, "dialogRate")
            }
        } catch (e: Exception) {
            log.log("Error while opening RateDialogFragment")
        }
    }

}
