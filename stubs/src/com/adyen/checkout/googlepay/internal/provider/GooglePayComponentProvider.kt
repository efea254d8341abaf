// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Google Pay component's provider, here only as its availability check.
package com.adyen.checkout.googlepay.internal.provider

import com.adyen.checkout.components.core.internal.PaymentMethodAvailabilityCheck
import com.adyen.checkout.components.core.internal.ui.model.SessionParams
import com.adyen.checkout.googlepay.GooglePayConfiguration

class GooglePayComponentProvider(
    val isCreatedByDropIn: Boolean,
    val sessionParams: SessionParams?,
) : PaymentMethodAvailabilityCheck<GooglePayConfiguration>
