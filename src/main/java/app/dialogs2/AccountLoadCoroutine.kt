package app.dialogs2

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.dialogs.CustomDialogFeedback

/**
 * If loading or prefilling fails, the email is prefilled from a default Account instead. A failure
 * in that second prefill is not caught.
 */
suspend fun CustomDialogFeedback.accountLoadCoroutine() {
    val account = try {
        this.userSession!!.loadAccount()
    } catch (t: Throwable) {
        // Fall back to an empty account
        CustomDialogFeedback.prefillEmail(this, Account())
        return@accountLoadCoroutine
    }

    try {
        CustomDialogFeedback.prefillEmail(this, account)
    } catch (t: Throwable) {
        // Fall back to an empty account
        CustomDialogFeedback.prefillEmail(this, Account())
    }
}
