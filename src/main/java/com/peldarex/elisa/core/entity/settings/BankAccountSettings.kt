/*
 * Holds parcelable bank account options: a list of currency strings and a list of input styles,
 * both empty by default.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcelable

import com.peldarex.elisa.core.entity.wallet.InputStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class BankAccountSettings(
    val currency: List<String> = listOf(),
    val inputStyle: List<InputStyle> = listOf(),
) : Parcelable
