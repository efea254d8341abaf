/*
 * Describes a user both as a Room row in table user keyed by id and as a Parcelable. The
 * constructor properties carry profile data, counters, flags and settings, and writeToParcel
 * writes them in one fixed order, with nullable avatar and shop preceded by a presence flag and
 * booleans written as 1 or 0. premiumHidden and hasHeaderBackground sit outside the constructor,
 * so they are not parcelled and take no part in equals, hashCode or copy.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import parcel.ParcelCreatorFactory

@Entity(tableName = "user")
data class User(
        @PrimaryKey
        var id: String = "",

        var avatar: MediaItem? = null,

        var shop: Shop? = null,

        var proSellerType: ProSellerUserType = ProSellerUserType.NONE,

        var autoFollowFb: Boolean = false,

        var averageRating: Double = 0.0,

        var bio: String = "",

        /**
         * Never write this
         */
        val badgeBuy: Int = 0,

        /**
         * Never write this
         */
        val badgeSell: Int = 0,

        var countFollowers: Int = 0,

        var countFollowing: Int = 0,

        /**
         * Never write this
         */
        val countItemsBought: Int = 0,

        var countItemsSelling: Int = 0,

        /**
         * Never write this
         */
        val countItemsSold: Int = 0,

        var firstname: String? = "",

        var fivePointAvailable: Boolean = false,

        var isBlocked: Boolean = false,

        var isCarDealer: Boolean = false,

        var isFollowed: Boolean = false,

        var isProSeller: Boolean = false,

        var isPremium: Boolean = false,

        var isSupporter: Boolean = false,

        var itemsBoughtCount: Int = 0,

        var itemsSoldCount: Int = 0,

        var lastname: String? = "",

        var name: String = "",

        var payPalToggleInitialState: Boolean = false,

        var phoneNumber: String? = null,

        var profileUrl: String = "",

        var publicUsername: String = "",

        var ratingsCount: Int = 0,

        var registered: DateTime = DateTime(0),

        var settingsPushes: Boolean = false,

        var settingsTerms: String? = null,

        var settingsTermsUrl: Boolean = false,

        var webSiteUrl: String = ""
) : Parcelable {

    // Whether premium is hidden on the profile. Nothing here sets it (no call or setting hides premium), so it stays false.
    @Ignore
    @JvmField
    var premiumHidden: Boolean = false

    // Falls back to an empty string when avatar is null or gives a null url, so callers never get
    // null.
    val avatarUrl: String
        get() = avatar?.url ?: ""

    /**
     * Whether a screen shows this user over a header background (the user-ratings screen then makes
     * its bar transparent). Not parcelled and not from the server: false unless a screen sets it.
     */
    @JvmField
    var hasHeaderBackground: Boolean = false

    // True only when the other user has a non-empty id equal to this one; a null user or one with
    // an empty id never matches, even a user whose own id is also empty.
    fun isSameUser(user: User?): Boolean {
        val id2 = user?.id
        return !id2.isNullOrEmpty() && id == id2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Every field below is written in constructor order; inserting or reordering one
            // shifts all later positions for whoever reads the parcel.
            writeString(id)

            // avatar and shop are vars, so !! is needed after the null check; each writes 0 when
            // absent, else 1 then its own fields.
            if (avatar == null) {
                writeInt(0)
            } else {
                writeInt(1)
                avatar!!.writeToParcel(this, flags)
            }

            if (shop == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shop!!.writeToParcel(this, flags)
            }

            // proSellerType is non-null and writes itself, so it needs no presence flag.
            proSellerType.writeToParcel(this, flags)
            writeInt(if (autoFollowFb) 1 else 0)
            writeDouble(averageRating)
            writeString(bio)
            // badgeBuy, badgeSell, countItemsBought and countItemsSold are vals yet are still
            // parcelled, so their values survive a parcel round trip.
            writeInt(badgeBuy)
            writeInt(badgeSell)
            writeInt(countFollowers)
            writeInt(countFollowing)
            writeInt(countItemsBought)
            writeInt(countItemsSelling)
            writeInt(countItemsSold)
            // Nullable strings such as firstname, lastname and phoneNumber go through writeString,
            // which accepts null, so they need no flag, unlike avatar and shop.
            writeString(firstname)
            writeInt(if (fivePointAvailable) 1 else 0)
            writeInt(if (isBlocked) 1 else 0)
            writeInt(if (isCarDealer) 1 else 0)
            writeInt(if (isFollowed) 1 else 0)
            writeInt(if (isProSeller) 1 else 0)
            writeInt(if (isPremium) 1 else 0)
            writeInt(if (isSupporter) 1 else 0)
            writeInt(itemsBoughtCount)
            writeInt(itemsSoldCount)
            writeString(lastname)
            writeString(name)
            writeInt(if (payPalToggleInitialState) 1 else 0)
            writeString(phoneNumber)
            writeString(profileUrl)
            writeString(publicUsername)
            writeInt(ratingsCount)
            // registered is written with Java serialization rather than as a long, so it must be
            // read back with readSerializable at this position.
            writeSerializable(registered)
            writeInt(if (settingsPushes) 1 else 0)
            writeString(settingsTerms)
            writeInt(if (settingsTermsUrl) 1 else 0)
            writeString(webSiteUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = ParcelCreatorFactory(2)
    }

}
