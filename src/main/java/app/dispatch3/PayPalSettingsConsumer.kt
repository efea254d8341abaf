/*
 * Handles successful PayPal settings results. Kind 0 saves a returned account through the
 * repository in the view model's coroutine scope; any other kind posts an email string to the
 * status LiveData.
 */
package app.dispatch3

import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.Account
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class PayPalSettingsConsumer(
    private val viewModel: PayPalSettingsViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(any: Any) {
        when (kind) {
            0 -> {
                any as Account
                // Running in viewModelScope cancels the save when the view model is cleared.
                viewModel.viewModelScope.launch {
                    // Failures while storing the updated account are ignored.
                    try {
                        viewModel.accountRepository.updateAccount(any, false)
                    } catch (e: Throwable) {
                    }
                }
            }
            else -> {
                val paypalEmail = any as String
                // postValue lets this run from any thread; the observer gets the value on the main
                // thread.
                viewModel.statusLiveData.postValue(paypalEmail)
            }
        }
    }
}
