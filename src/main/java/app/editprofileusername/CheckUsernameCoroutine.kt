/*
 * Checks the current username by fetching its account from the repository. A successful fetch
 * clears the result state, and any failure is sorted by its type into the taken flag or the error
 * text.
 */
package app.editprofileusername

import app.collections.CollectionUtils
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel
import kotlin.coroutines.cancellation.CancellationException

suspend fun EditProfileUsernameViewModel.checkUsername() {
    try {
        this.usernameRepository.fetchAccount(this.currentUsername)
        this.resultState.setValue(null)
    } catch (th: Throwable) {
        // Cancellation is rethrown so the coroutine still ends when its scope is cancelled,
        // instead of being shown as an error.
        if (th is CancellationException) throw th
        // Every other RuntimeException only raises the error flag, so later branches get only checked
        // throwables.
        if (th is RuntimeException) {
            this.showUsernameTaken.postValue(true)
        } else if (th is PeldarexErrorException) {
            // Shows the message of the first error the exception carries.
            this.errorText.postValue((CollectionUtils.first(th.errors) as PeldarexError).message)
        } else {
            this.errorText.postValue(th.message ?: "")
        }
    }
}
