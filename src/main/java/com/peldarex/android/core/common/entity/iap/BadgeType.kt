/*
 * Maps badge type strings to a parcelable enum, falling back to NONE.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BadgeType(val type: String) : Parcelable {
	DEFAULT("default"),
	ACTIVE("active"),
	PENDING("pending"),
	CANCELLED("cancelled"),
	MARKETING("marketing"),
	NONE("none");

	companion object {

		/**
		 * The match is exact and case-sensitive, so null, "Active" or any unknown string yields
		 * NONE.
		 */
		fun from(type: String?) = entries.firstOrNull { it.type == type } ?: NONE
	}
}
