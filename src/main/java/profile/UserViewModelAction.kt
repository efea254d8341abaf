package profile

import app.profile.UserViewModel

/**
 * The seller row's buttons (UserState): kind 0 is the follow button, which follows the seller
 * when logged in and otherwise asks for the login (UserViewModel.refreshUser); any other kind is
 * a tap on the seller, which has the screen open the seller's profile.
 */
class UserViewModelAction(private val viewModel: UserViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.refreshUser()
            else -> viewModel.openProfile()
        }
    }
}
