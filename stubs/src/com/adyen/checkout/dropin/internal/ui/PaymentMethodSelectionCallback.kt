// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what the payment method list reports when a method is picked; no drop-in runs here.
package com.adyen.checkout.dropin.internal.ui

interface PaymentMethodSelectionCallback
