/*
 * Parcelable enum of platform types, each paired with a lowercase string.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SubscriptionType(val type: String) : Parcelable {
    ANDROID("android"),
    IOS("ios"),
    NURV("nurv"),
    NONE("none");

    companion object {
        fun from(type: String?): SubscriptionType {
            // Exact, case-sensitive match; null or any unrecognized string yields NONE.
            return entries.find { it.type == type } ?: NONE
        }
    }
}
