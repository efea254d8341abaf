// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the check that tells whether a payment method can be offered.
package com.adyen.checkout.components.core.internal

interface PaymentMethodAvailabilityCheck<ConfigurationT : Configuration>
