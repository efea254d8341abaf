// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the WeChat Pay SDK's availability check.
package com.adyen.checkout.wechatpay

import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.components.core.internal.PaymentMethodAvailabilityCheck

class WeChatPayProvider : PaymentMethodAvailabilityCheck<Configuration>
