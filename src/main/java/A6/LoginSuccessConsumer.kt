package A6

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import lc.LoginViewModel

/**
 * Takes the account of a successful email login (kind 7): the session is marked logged in, a typed
 * password ([isRemember] false) is offered to the credential manager, and the account is handed to
 * the screen's view model.
 */
class LoginSuccessConsumer(
    private val kind: Int,
    private val activity: ShpLoginOrRegisterActivity,
    private val isRemember: Boolean
) : Consumer<Any> {

    override fun accept(account: Any) {
        activity.session.onLoggedIn()
        val credential = activity.credential
        if (!isRemember && credential != null) {
            activity.lifecycleScope.launch {
                // Saving is optional; a refused or failed save leaves the login as it is.
                runCatching {
                    CredentialManager.create(activity)
                        .createCredential(activity, CreatePasswordRequest(credential.id, credential.password))
                }
            }
        }
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        viewModel.progress.value = false
        viewModel.loginResult.value = account
    }
}
