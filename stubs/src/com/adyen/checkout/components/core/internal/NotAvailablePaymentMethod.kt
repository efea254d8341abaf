// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the availability check of a payment method whose module is missing.
package com.adyen.checkout.components.core.internal

class NotAvailablePaymentMethod : PaymentMethodAvailabilityCheck<Configuration>
