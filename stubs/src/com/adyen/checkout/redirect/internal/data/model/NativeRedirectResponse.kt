// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to a native redirect.
package com.adyen.checkout.redirect.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NativeRedirectResponse(
    val redirectResult: String? = null,
) : Parcelable
