/*
 * Names where a voucher came from, pairs each constant with a lower-case source string, and falls
 * back to SOURCE_UNKNOWN when a string matches nothing.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class VoucherSource(val source: String) : Parcelable {
    SOURCE_MANUAL_INPUT("manual_input"),
    SOURCE_VOUCHER_LIST("voucher_list"),
    SOURCE_VOUCHER_LIST_EMPTY("voucher_list_empty"),
    SOURCE_UNKNOWN("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcels the constant name, such as SOURCE_VOUCHER_LIST, rather than the source string,
        // so valueOf can read it back.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherSource> = object : Parcelable.Creator<VoucherSource> {
            override fun createFromParcel(parcel: Parcel): VoucherSource {
                return VoucherSource.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VoucherSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, from("voucher_list") returns SOURCE_VOUCHER_LIST, while null or an
         * unmatched string returns SOURCE_UNKNOWN.
         */
        fun from(source: String?): VoucherSource {
            return entries.firstOrNull { it.source == source } ?: SOURCE_UNKNOWN
        }
    }
}
