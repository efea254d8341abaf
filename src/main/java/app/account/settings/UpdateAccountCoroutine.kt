/*
 * Fetches the account with the token through billingHelper and stores it; any failure is posted to
 * errors.
 */
package app.account.settings

import account.fetchAccount
import app.util.CommonUtils

suspend fun AccountSettingsViewModel.updateAccountCoroutine(token: String) {
    try {
        billingHelper!!.fetchAccount(token)
            .let { accountRepository.updateAccount(it, false) }
    } catch (t: Throwable) {
        errors.postValue(CommonUtils.getErrors(t))
    }
}
