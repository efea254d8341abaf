/*
 * Handles results from two activity launches on the profile screen, chosen by mode. Mode 0
 * refreshes after login when the code is 1201 and the session is logged in, and marks the shown
 * user blocked on RESULT_OK. Any other mode calls follow on the profile view model for code 1201.
 * Both paths then pass the result data to handleActivityData.
 */
package app.accounts

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.profile2.ProfileViewModel3
import com.peldarex.android.ui.ShpUserProfileActivity

internal class ProfileResultCallback(
    private val activity: ShpUserProfileActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // mode selects which launcher this callback belongs to
        if (mode == 0) {
            if (result.resultCode == 1201) {
                val loginState = activity.session.loginState
                if (loginState.isLoggedIn()) {
                    activity.refreshAfterLogin()
                }
            }
            if (result.resultCode == Activity.RESULT_OK) {
                val user = activity.user
                if (user != null) {
                    user.isBlocked = true
                }
            }
            activity.handleActivityData(result.data)
        } else {
            if (result.resultCode == 1201) {
                (activity.profileViewModel.value as ProfileViewModel3).follow()
            }
            activity.handleActivityData(result.data)
        }
    }
}
