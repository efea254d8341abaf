package app.profilepicture

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.profilepicture.ProfilePictureActivity
import kotlinx.coroutines.CoroutineScope

internal fun ProfilePictureActivity.accountSave(): suspend CoroutineScope.() -> Unit = save@{
    val account = try {
        accountRepository.loadAccount()
    } catch (t: Throwable) {
        // Fall back to an account with all default values
        setupViews(Account())
        return@save
    }

    // If setupViews fails on the loaded account, it is retried once with default values.
    try {
        setupViews(account)
    } catch (ignore: Throwable) {
        setupViews(Account())
    }
}
