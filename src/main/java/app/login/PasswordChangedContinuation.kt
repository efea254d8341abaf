/*
 * Hides the loading indicator. Only when the password changed does it refresh the service ping,
 * show a long confirmation toast and close the screen.
 */
package app.login

import android.widget.Toast
import app.resources10.StringResources
import com.peldarex.android.ui.login.ChangePasswordActivity

internal suspend fun ChangePasswordActivity.passwordChangedContinuation(
    passwordChanged: Boolean
) {
    hideLoading()
    if (passwordChanged) {
        service.refreshPing()
        Toast.makeText(this, StringResources.popup_password_verification_new_message, Toast.LENGTH_LONG).show()
        finish()
    }
}
