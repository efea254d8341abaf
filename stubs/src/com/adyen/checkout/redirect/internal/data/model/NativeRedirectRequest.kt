// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a native redirect request; none is sent.
package com.adyen.checkout.redirect.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NativeRedirectRequest(
    val redirectData: String? = null,
    val returnQueryString: String? = null,
) : Parcelable
