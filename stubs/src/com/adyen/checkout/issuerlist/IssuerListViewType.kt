// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: how an issuer list is shown.
package com.adyen.checkout.issuerlist

enum class IssuerListViewType {
    RECYCLER_VIEW,
    SPINNER_VIEW,
}
