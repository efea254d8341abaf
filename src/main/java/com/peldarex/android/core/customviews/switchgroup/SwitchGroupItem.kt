/*
 * A Parcelable switch row made of an id, a title, a subtitle and a mutable checked flag.
 */
package com.peldarex.android.core.customviews.switchgroup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchGroupItem(
    val id: String,
    val title: String,
    val subtitle: String,
    var isChecked: Boolean
) : Parcelable
