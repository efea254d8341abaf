/*
 * Runs one step of the profile-picture flow when an Rx event arrives, chosen by kind. Kind 0 saves
 * with upload mode 0 and the avatar view's measured width. Kind 1 runs the activity's account
 * check as a coroutine. Any other kind finishes signup.
 */
package app.profilepicture

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.profilepicture.ProfilePictureActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class ProfilePictureStepConsumer(
    view: View,
    private val activity: ProfilePictureActivity,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val profileViewModel = activity.imageViewModel
                profileViewModel.uploadMode = 0
                profileViewModel.maxSize = activity.binding.avatarView.measuredWidth
                activity.imageViewModel.upload()
            }
            // The block comes from activity.accountCheck() and runs in lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            1 -> activity.lifecycleScope.launch(block = activity.accountCheck())
            else -> activity.onboardingScreenRouter.finishSignup(activity, null)
        }
    }
}
