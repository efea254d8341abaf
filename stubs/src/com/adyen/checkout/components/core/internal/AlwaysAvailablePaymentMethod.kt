// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the availability check of a payment method that needs no check.
package com.adyen.checkout.components.core.internal

class AlwaysAvailablePaymentMethod : PaymentMethodAvailabilityCheck<Configuration>
