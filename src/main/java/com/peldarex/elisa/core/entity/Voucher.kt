/*
 * Holds one voucher's code, id, headings, description, info text, optional expiry and apply flag
 * as a Parcelable value for Android Bundles or Intents.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class Voucher(
    val id: String,
    val code: String,
    val headingOne: String,
    val headingTwo: String,
    val description: String,
    val info: String,
    val dateExpires: DateTime?,
    val canApply: Boolean
) : Parcelable
