/*
 * Saves the PayPal toggle's initial state to the account, then reloads the account.
 */
package app.address.input

internal suspend fun ItemActionViewModel.setPayPalToggleTask(payPalToggle: Boolean) {
    // Failures are ignored silently.
    try {
        account.user.payPalToggleInitialState = payPalToggle
        accountRepository.updateAccount(account, false)
    } catch (e: Throwable) {
        return
    }

    try {
        // refreshAccount only launches a coroutine, so failures while loading are not caught here.
        refreshAccount()
    } catch (e: Throwable) {
        // Ignored.
    }
}
