/*
 * Saves the discount-and-promotion choice through the data store, then passes the returned account
 * to storeAccount. A throw from the data store skips the store and is swallowed.
 */
package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun updateDiscountAndPromotion(viewModel: AccountViewModel, isChecked: Boolean) {
    try {
        val account: Account = viewModel.dataStore.updateDiscountAndPromotion(isChecked)
        storeAccount(viewModel, account)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
