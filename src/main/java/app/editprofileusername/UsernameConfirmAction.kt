package app.editprofileusername

import androidx.lifecycle.viewModelScope
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import kotlinx.coroutines.launch

/**
 * The positive button of the username screen's prompts: kind 0 (the set-once prompt) saves the
 * username, kind 1 (the unsaved-changes prompt) leaves the screen.
 */
class UsernameConfirmAction(private val fragment: EditProfileUsernameFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.viewModelScope.launch { viewModel.checkUsername() }
            else -> viewModel.resultState.setValue(null)
        }
    }
}
