/*
 * Holds a Room entity's connection flag and KYC tier state, and flattens it into a Parcel so it
 * can pass between Android components. Room stores the tier list and single tier through the two
 * type converters named in the annotation. writeToParcel and the Parcel constructor must use the
 * same field order: connected as an int, the required tiers as a count followed by each enum name,
 * a presence flag with the optional tier name, then the pending flag.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.TypeConverters

@Entity
@TypeConverters(ListKYCTierTypeConverter::class, KYCTierTypeConverter::class)
data class Adyen(
    val connected: Boolean = false,
    val kycRequired: List<KYCTier> = emptyList(),
    val kycTier: KYCTier? = null,
    val kycVerificationPending: Boolean = false
) : Parcelable {

    /**
     * Reads run in exactly the order writeToParcel writes, and reordering either side shifts every
     * later read; for example, connected, two tiers, no current tier and not pending gives ints 1
     * and 2, two names, then 0 and 0.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        mutableListOf<KYCTier>().apply {
            repeat(source.readInt()) {
                // valueOf throws if a stored name matches no KYCTier constant.
                add(KYCTier.valueOf(source.readString()!!))
            }
        },
        if (source.readInt() == 0) null else KYCTier.valueOf(source.readString()!!),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (connected) 1 else 0))
        writeInt(kycRequired.size)
        kycRequired.forEach { writeString(it.name) }
        // The 0/1 marker tells the reader whether a name string follows.
        if (kycTier == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(kycTier.name)
        }
        writeInt((if (kycVerificationPending) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Adyen> = object : Parcelable.Creator<Adyen> {
            override fun createFromParcel(source: Parcel): Adyen = Adyen(source)
            override fun newArray(size: Int): Array<Adyen?> = arrayOfNulls(size)
        }
    }
}
