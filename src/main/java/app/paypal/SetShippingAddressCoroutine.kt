package app.paypal

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.paypal.PayPalCheckoutActivity

/**
 * Loads the latest account before writing, so only the shipping address changes; any failure drops
 * the update silently.
 */
internal suspend fun PayPalCheckoutActivity.setShippingAddress(address: Address) {
  var account: Account
  try {
    // Load the current account first
    account = payPalHelper.loadAccount()
    
    // Update the shipping address
    account.shippingAddress = address
    
    // Update the account in the repository
    payPalHelper.updateAccount(account, false)
  } catch (e: Throwable) {
    // Failures are ignored
  }
}
