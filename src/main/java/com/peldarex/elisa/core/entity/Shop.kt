/*
 * Describes a shop both as a Room row in table "shop" keyed by id and as a Parcelable; every
 * constructor parameter has a default, so Shop() is a valid empty shop with id 0.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import z5.IndexedParcelCreator

@Entity(tableName = "shop")
public data class Shop(
        
        @PrimaryKey
        var id: Int = 0,
        var itemCount: Int = 0,
        var description: String = "",
        var websiteUrl: String = "",
        var termsUrl: String = "",
        var termsText: String = "",
        var phone: String = "",
        var email: String = "",
        var name: String = "",
        var isByAppointmentOnly: Boolean = false,
        val shopAddress: ShopAddress? = null,
        val openingHours: List<OpeningHoursDayInfo> = emptyList()) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = IndexedParcelCreator(13)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(itemCount)
        out.writeString(description)
        out.writeString(websiteUrl)
        out.writeString(termsUrl)
        out.writeString(termsText)
        out.writeString(phone)
        out.writeString(email)
        out.writeString(name)
        out.writeInt(if (isByAppointmentOnly) 1 else 0)
        // Presence flag before the optional address
        if (shopAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The address writes its fields inline after the 1 flag, so a 0 flag means no address
            // data follows.
            shopAddress.writeToParcel(out, flags)
        }
        // Opening hours go as a count and then each day's inline fields; an empty list writes just
        // 0.
        out.writeInt(openingHours.size)
        for (dayInfo in openingHours) {
            dayInfo.writeToParcel(out, flags)
        }
    }
}
