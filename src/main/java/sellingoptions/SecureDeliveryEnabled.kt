package sellingoptions

import java.math.BigDecimal

/** The category allows secure delivery; [shippingPrice] is its highest delivery price. */
class SecureDeliveryEnabled : SecureDeliveryState() {
    var shippingPrice: BigDecimal? = null
}
