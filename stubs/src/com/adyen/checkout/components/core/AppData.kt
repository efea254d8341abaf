// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an app that can pay.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppData(
    val id: String? = null,
    val name: String? = null,
) : Parcelable
