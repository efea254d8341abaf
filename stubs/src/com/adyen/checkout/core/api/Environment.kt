// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x environment type that the older checkout view model holds.
package com.adyen.checkout.core.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.net.URL

@Parcelize
data class Environment(val baseUrl: URL) : Parcelable {
    companion object {
        @JvmField
        val TEST = Environment(URL("https://checkoutshopper-test.adyen.com/checkoutshopper/"))
    }
}
