/*
 * Reacts to a Unit event on the settings screen. One kind starts the password screen; the other
 * loads the account in the view model's scope and posts its terms.
 */
package app.account.settings

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.peldarex.android.ui.settings.AccountSettingsActivity
import com.peldarex.android.ui.login.ChangePasswordActivity as AccountCopier
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import app.util.CommonUtils

/**
 * kind 0 opens the change-password screen. Any other value loads the terms text.
 */
class ChangePasswordConsumer(view: TextView,
        private val activity: AccountSettingsActivity, private val kind: Int) : Consumer<Unit> {

    override fun accept(u: Unit) {
        when (kind) {
            0 -> {
                activity.startActivity(AccountCopier.createIntent(activity, null, true))
                return
            }
            else -> {
                val viewModel = activity.settingsViewModel
                // Because this runs in viewModelScope, the load is cancelled when the view model
                // is cleared, not when this consumer goes away.
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.terms.postValue(
                            viewModel.accountRepository.loadAccount().user.settingsTerms
                            ?: "")
                    } catch (throwable: Throwable) {
                        // Any Throwable is caught here, cancellation included, and posted as an
                        // error list instead of terms.
                        viewModel.errors.postValue(CommonUtils.getErrors(throwable))
                    }
                }
                return
            }
        }
    }
}
