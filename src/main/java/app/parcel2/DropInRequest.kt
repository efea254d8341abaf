package app.parcel2

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse

/**
 * What starting the drop-in needs: its configuration and the payment methods the server offers.
 */
class DropInRequest(
    val checkoutConfiguration: CheckoutConfiguration,
    val paymentMethodsResponse: PaymentMethodsApiResponse,
)
