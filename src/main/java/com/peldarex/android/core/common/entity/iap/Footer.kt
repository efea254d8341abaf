/*
 * A parcelable footer pairing a PremiumCTA and a Footnote, each default-constructed when omitted.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Footer(
	val cta: PremiumCTA = PremiumCTA(),
	val footnote: Footnote = Footnote()
) : Parcelable
