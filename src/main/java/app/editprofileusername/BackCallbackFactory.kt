package app.editprofileusername

import androidx.activity.OnBackPressedCallback
import app.textwatch.BackPressedHandler
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment

/**
 * Makes the username screen's back callback (kind 2): the back handler's username branch, which
 * asks before dropping a typed name and otherwise leaves.
 */
class BackCallbackFactory(private val fragment: EditProfileUsernameFragment, private val kind: Int) : () -> OnBackPressedCallback {

    override fun invoke(): OnBackPressedCallback = BackPressedHandler(fragment, 15)
}
