// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: how an instant payment would handle its action.
package com.adyen.checkout.instant

enum class ActionHandlingMethod {
    PREFER_NATIVE,
    PREFER_WEB,
}
