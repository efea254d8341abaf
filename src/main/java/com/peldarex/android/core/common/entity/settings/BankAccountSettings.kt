package com.peldarex.android.core.common.entity.settings

import android.annotation.SuppressLint
import android.os.Parcelable
import com.peldarex.android.core.common.entity.wallet.InputStyle
import kotlinx.parcelize.Parcelize

/**
 * Bank account related settings: allowed currencies for the account, as well as allowed input styles.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BankAccountSettings(
    val currency: List<String> = listOf(),
    val inputStyle: List<InputStyle> = listOf()
) : Parcelable
