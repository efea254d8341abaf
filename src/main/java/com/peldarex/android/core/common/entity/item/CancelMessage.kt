/*
 * Two parcelable flags, allowed and required, both false unless passed.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelMessage(
        val allowed: Boolean = false,
        val required: Boolean = false) : Parcelable
