/*
 * A parcelable title and body pair; both default to empty strings.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureInfo(
	val title: String = "",
	val body: String = ""
) : Parcelable
