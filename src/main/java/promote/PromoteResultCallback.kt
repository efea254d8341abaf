/*
 * Handles activity results for the promote screen, with kind choosing the handling: kind 0
 * schedules two PromoteRunnable posts on success and ignores other results, while any other kind
 * reloads items on result code 1201 and finishes the activity otherwise.
 */
package promote

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.promote.PromoteItemActivity

class PromoteResultCallback(val activity: PromoteItemActivity, val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                // Both delays start together, so runnable 1 runs about 4.8 seconds after runnable
                // 0.
                activity.binding.rootView.postDelayed(PromoteRunnable(activity, 0), 1200L)
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.postDelayed(PromoteRunnable(activity, 1), 6000L)
            }
            else -> {
                if (result.resultCode == 1201) {
                    // reload items
                    activity.reloadItems()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
