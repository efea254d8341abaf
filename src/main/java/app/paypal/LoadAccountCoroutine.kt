/*
 * Loads the account, then binds connection state and seller benefits; any failure, including
 * cancellation, finishes the activity.
 */
package app.paypal

import com.peldarex.android.paypal.PayPalConnectionActivity

internal suspend fun PayPalConnectionActivity.loadAccount() {
  try {
    account = payPalHelper.loadAccount()
    PayPalConnectionActivity.bindConnectionState(this)
    PayPalConnectionActivity.loadSellerBenefits(this)
  } catch (e: Throwable) {
    finish()
  }
}
