package com.peldarex.elisa.core.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains user-specific privacy settings.
 */
@Parcelize
data class PrivacySettings(
    val needsConsent: Boolean = false,

    val marketingConsent: Boolean = false,

    val tcfv2Vendors: Map<String, String> = emptyMap(),

    val corePurposes: List<String> = emptyList()

) : Parcelable
