// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: which Cash App Pay environment a payment would use.
package com.adyen.checkout.cashapppay

enum class CashAppPayEnvironment {
    SANDBOX,
    PRODUCTION,
}
