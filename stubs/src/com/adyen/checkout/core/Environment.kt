// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a checkout environment (its base URL); nothing calls out to it.
package com.adyen.checkout.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.net.URL

@Parcelize
data class Environment(val checkoutShopperBaseUrl: URL) : Parcelable {
    companion object {
        @JvmField
        val TEST = Environment(URL("https://checkoutshopper-test.adyen.com/checkoutshopper/"))

        @JvmField
        val EUROPE = Environment(URL("https://checkoutshopper-live.adyen.com/checkoutshopper/"))
    }
}
