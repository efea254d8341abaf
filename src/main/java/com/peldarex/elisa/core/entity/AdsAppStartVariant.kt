/*
 * Parcelable enum that pairs each ads start variant with a lowercase string key.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AdsAppStartVariant(val variant: String) : Parcelable {
    APP_START("app_start"),
    APP_OPEN("app_open")
}
