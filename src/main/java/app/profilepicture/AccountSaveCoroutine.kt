/*
 * Builds a coroutine body that loads the account and passes it to setupViews; if loading or view
 * setup throws, the views are set up from a default Account instead.
 */
package app.profilepicture

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.profilepicture.ProfilePictureActivity
import kotlinx.coroutines.CoroutineScope

internal fun ProfilePictureActivity.accountSave(): suspend CoroutineScope.() -> Unit = save@{
    val account = try {
        imageLoader.loadAccount()
    } catch (t: Throwable) {
        // Fall back to an account with all default values
        ProfilePictureActivity.setupViews(this@accountSave, Account())
        return@save
    }

    try {
        ProfilePictureActivity.setupViews(this@accountSave, account)
    } catch (ignore: Throwable) {
        ProfilePictureActivity.setupViews(this@accountSave, Account())
    }
}
