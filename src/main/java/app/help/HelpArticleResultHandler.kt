/*
 * Handles an activity result, acting only when resultCode is -1 (Activity.RESULT_OK). Kind 0 then
 * refreshes the session; any other kind finishes the activity through RxViews.finishWithResult.
 * Cancelled results do nothing.
 */
package app.help

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.help.HelpArticleWebViewActivity
import reflect.proxy.RxViews

class HelpArticleResultHandler(
    private val activity: HelpArticleWebViewActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 0) {
            if (-1 == result.resultCode) {
                activity.refreshSession()
            }
        } else {
            if (-1 == result.resultCode) {
                RxViews.finishWithResult(activity)
            }
        }
    }
}
