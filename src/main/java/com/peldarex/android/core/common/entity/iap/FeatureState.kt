/*
 * Parses feature state strings into a parcelable enum.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FeatureState(val state: String) : Parcelable {
	ACTIVE("active"),
	INACTIVE("inactive"),
	NONE("");

	companion object {

		/**
		 * Null or unknown ids fall back to NONE, and so does an empty id.
		 */
		fun from(id: String?) = entries.firstOrNull { it.state == id } ?: NONE

	}
}
