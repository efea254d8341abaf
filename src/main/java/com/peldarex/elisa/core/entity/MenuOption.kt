/*
 * Parcelable menu entry: an option type, its label text and string parameters.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuOption(
    val option: MenuOptionType,
    val text: String,
    val params: Map<String, String>,
) : Parcelable
