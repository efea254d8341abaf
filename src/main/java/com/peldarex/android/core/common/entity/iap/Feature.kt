/*
 * A parcelable feature entry with a title, a description and optional extra info.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Feature(
	val title: String = "",
	val description: String = "",
	val info: FeatureInfo? = null
) : Parcelable
