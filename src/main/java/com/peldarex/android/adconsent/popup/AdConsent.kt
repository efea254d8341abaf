/*
 * Parcelable popup content: texts, both call-to-action labels, group names and whether to show an
 * image.
 */
package com.peldarex.android.adconsent.popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdConsent(
    val title: String,
    val description: String,
    val primaryCta: String,
    val secondaryCta: String,
    val availableGroups: List<String>,
    val showImage: Boolean
) : Parcelable
