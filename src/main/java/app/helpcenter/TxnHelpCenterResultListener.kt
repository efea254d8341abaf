/*
 * Finishes the help center activity with a result when a screen it launched returns RESULT_OK; any
 * other result code leaves the activity open.
 */
package app.helpcenter

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity
import reflect.proxy.RxViews

class TxnHelpCenterResultListener(
    private val activity: TransactionalHelpCenterActivity,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    /**
     * Mode 0 and every other mode take the same action, so the mode value does not change
     * behaviour.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> if (result.resultCode == Activity.RESULT_OK) RxViews.finishWithResult(activity)
            else -> if (result.resultCode == Activity.RESULT_OK) RxViews.finishWithResult(activity)
        }
    }
}
