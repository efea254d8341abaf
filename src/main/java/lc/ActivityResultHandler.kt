package lc

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity

/**
 * The result of a screen opened from login (kind 0) or registration (kind 1): a RESULT_OK is passed
 * on to this screen's caller and the screen finishes; anything else keeps the user here.
 */
class ActivityResultHandler(private val activity: ShpLoginOrRegisterActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.data)
            activity.finish()
        }
    }
}
