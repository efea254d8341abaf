/*
 * Holds six optional help-center values, each null by default, with Parcel code generated by the
 * Parcelize plugin.
 */
package com.peldarex.elisa.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpCenterData(
    val categoryId: String? = null,
    val source: String? = null,
    val dealState: String? = null,
    val agId: String? = null,
    val userType: String? = null,
    val itemId: String? = null,
) : Parcelable
