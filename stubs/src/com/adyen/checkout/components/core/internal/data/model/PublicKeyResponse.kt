// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer carrying a public key; none is fetched.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicKeyResponse(
    val publicKey: String? = null,
) : Parcelable
