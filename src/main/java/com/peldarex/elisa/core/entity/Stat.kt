/*
 * Pairs an icon id with its text as a Parcelize-generated parcelable value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Stat(val iconId: String, val text: String) : Parcelable
