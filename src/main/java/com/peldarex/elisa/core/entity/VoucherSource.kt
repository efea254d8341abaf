/*
 * Lists the origins a voucher can come from, each constant carrying a lowercase string value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VoucherSource(val source: String) : Parcelable {
    SOURCE_MANUAL_INPUT("manual_input"),
    SOURCE_VOUCHER_LIST("voucher_list"),
    SOURCE_VOUCHER_LIST_EMPTY("voucher_list_empty"),
    /**
     * Its source string is empty, unlike the other three.
     */
    SOURCE_UNKNOWN("");

    companion object
}
