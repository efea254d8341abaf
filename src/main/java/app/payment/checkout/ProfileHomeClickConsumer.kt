/*
 * Handles throttled clicks on profile-home views and ignores the clicked value. The kind fixed at
 * construction picks the action, which is either a call on the fragment's profile view model or a
 * LiveData update on its edit view model.
 */
package app.payment.checkout

import android.view.View
import app.ids.StringResources
import app.ids.ViewIds
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment
import io.reactivex.rxjava3.functions.Consumer

class ProfileHomeClickConsumer(
    private val view: View,
    private val fragment: EditProfileHomeFragment,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Kinds 0 and 1 both start the photo change, kind 2 signals the bio editor, and any other
        // kind takes the username path.
        when (kind) {
            0 -> {
                fragment.profileViewModel.onChangePhotoClick()
                return
            }
            1 -> {
                fragment.profileViewModel.onChangePhotoClick()
                return
            }
            2 -> {
                val editProfileViewModel = fragment.getEditProfileViewModel()
                // setValue is synchronous and must run on the main thread, which is where click
                // events arrive.
                editProfileViewModel.mutableSignal.value = ViewIds.openBioEditFromHome
                return
            }
            else -> {
                val editProfileViewModel = fragment.getEditProfileViewModel()
                val publicUsername = editProfileViewModel.mutableProfile.value?.publicUsername
                // A username can only be chosen while none is set yet.
                if (publicUsername == null || publicUsername.length == 0) {
                    editProfileViewModel.mutableSignal.value = ViewIds.openUsernameEditFromHome
                } else {
                    editProfileViewModel.mutableError.value = StringResources.You_can_only_set_a_username_once
                }
                return
            }
        }
    }
}
