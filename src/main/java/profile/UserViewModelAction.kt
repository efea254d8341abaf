package profile

import app.profile.UserViewModel

/**
 * The seller row's buttons (UserState): kind 0 is the follow button, which follows the seller
 * when logged in and otherwise asks for the login (UserViewModel.refreshUser); any other kind is
 * the website button, which hands the seller's website on to the screen.
 */
class UserViewModelAction(private val viewModel: UserViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.refreshUser()
            else -> viewModel.openWebsite()
        }
    }
}
