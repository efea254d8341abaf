/*
 * Launches either a TWINT payment or the Adyen drop-in, chosen by type, and turns the returned
 * result code and intent into a result object. Type 0 expects a TwintPaymentInput and any other
 * type expects a DropInRequest. parseResult gives a TwintResult for type 0, and a cancel, error,
 * success or null for the drop-in.
 */
package app.payment2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.parcel2.DropInRequest
import app.twint.TwintResult
import app.util.PaymentCanceled
import app.payment.state.PaymentError
import app.util.PaymentSuccess2
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutDropInService

/**
 * Type 0 launches a TWINT payment; any other type launches the Adyen drop-in.
 */
class PaymentContract(val type: Int) : ActivityResultContract<Any, Any?>() {
    override fun createIntent(context: Context, input: Any): Intent {
        when (type) {
            0 -> {
                // A wrong input type throws ClassCastException here; after the cast, input is
                // smart-cast to TwintPaymentInput.
                input as TwintPaymentInput
                return Intent("ch.twint.action.TWINT_PAYMENT").putExtra("code", input.code)
            }

            else -> {
                input as DropInRequest
                val activityResultCheckoutConfiguration: CheckoutConfiguration = input.checkoutConfiguration

                // The drop-in receives this component name under DROP_IN_SERVICE_KEY to find
                // CheckoutDropInService.
                val componentName = ComponentName(context, CheckoutDropInService::class.java)

                val intent = Intent(context, DropInActivity::class.java)

                intent.putExtra("PAYMENT_METHODS_RESPONSE_KEY", input.paymentMethodsResponse)
                intent.putExtra("CHECKOUT_CONFIGURATION_KEY", activityResultCheckoutConfiguration)
                intent.putExtra("DROP_IN_SERVICE_KEY", componentName)

                return intent
            }
        }
    }

    override fun getSynchronousResult(
        context: Context,
        input: Any
    ): ActivityResultContract.SynchronousResult<Any?>? {
        return when (type) {
            // Type 0 never returns an immediate result, so the TWINT activity is always launched.
            0 -> null
            else -> super.getSynchronousResult(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        when (type) {
            // Only RESULT_OK counts as success; a cancel or any other code maps to TW_B_ERROR.
            0 -> return if (resultCode == Activity.RESULT_OK) TwintResult.TW_B_SUCCESS else TwintResult.TW_B_ERROR

            else -> {
                if (intent != null) {
                    return if (resultCode == Activity.RESULT_CANCELED && intent.hasExtra("error_reason")) {
                        val reason = intent.getStringExtra("error_reason") ?: ""
                        // Only the exact text "Canceled by user" counts as a cancel; any other
                        // reason, including a null extra, becomes a PaymentError.
                        if (reason == "Canceled by user") PaymentCanceled() else PaymentError(Exception(reason))
                    } else if (resultCode == Activity.RESULT_OK && intent.hasExtra("payment_result")) {
                        PaymentSuccess2(intent.getStringExtra("payment_result") ?: "")
                    } else {
                        null
                    }
                }

                // A null intent yields null whatever the result code.
                return null
            }
        }
    }
}
