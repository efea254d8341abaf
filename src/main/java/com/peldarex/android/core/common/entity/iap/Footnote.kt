/*
 * Parcelable footnote texts for trial, subscribe and cancel, each defaulting to empty.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Footnote(
	val trial: String = "",
	val subscribe: String = "",
	val cancel: String = ""
) : Parcelable
