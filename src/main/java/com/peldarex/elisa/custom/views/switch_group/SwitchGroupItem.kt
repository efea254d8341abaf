/*
 * Immutable switch-row model; @Parcelize generates its Parcelable code so instances can go into a
 * Bundle.
 */
package com.peldarex.elisa.custom.views.switch_group

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchGroupItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val isChecked: Boolean,
) : Parcelable
