/*
 * Holds a user profile that is both a row in the Room "user" table and a Parcelable passed between
 * Android components. The avatar and shop objects are flattened into the same row, with their
 * column names prefixed by "avatar" and "shop", and the pro-seller type is stored through a type
 * converter. Because a Parcel carries no field names, writeToParcel and CREATOR.createFromParcel
 * must write and read every field in exactly the same order and with the same types. Any change to
 * one of them must be mirrored in the other.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.joda.time.DateTime

/**
 * Every constructor parameter has a default, so User() can be built with no arguments. The id is
 * the table's primary key.
 */
@Entity(tableName = "user")
data class User(

    @PrimaryKey
    var id: String = "",

    @field:Embedded(prefix = "avatar")
    var avatar: MediaItem? = null,
    @field:Embedded(prefix = "shop")
    var shop: Shop? = null,

    @TypeConverters(ProSellerUserTypeConverter::class)
    var proSellerType: ProSellerUserType = ProSellerUserType.NONE,

    var autoFollowFb: Boolean = false,
    var averageRating: Double = 0.0,
    var bio: String = "",
    var badgeBuy: Int = 0,
    var badgeSell: Int = 0,
    var countFollowers: Int = 0,
    var countFollowing: Int = 0,
    var countItemsBought: Int = 0,
    var countItemsSelling: Int = 0,
    var countItemsSold: Int = 0,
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
    var registered: DateTime = DateTime(0L),
    var settingsPushes: Boolean = false,
    var settingsTerms: String? = null,
    var settingsTermsUrl: Boolean = false,
    var webSiteUrl: String = ""

) : Parcelable {

    // This is computed on each read and is not a constructor parameter, so it takes no part in
    // equals, copy or the parcel. With no avatar it returns "".
    val avatarUrl: String
        get() = avatar?.url ?: ""

    // No flag bits are set, since none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // This compares ids only, unlike the data-class equals, which compares every field. It returns
    // false when the other user is null or has an empty id, even if this id matches. For example,
    // two users whose id is "" are not the same user here.
    fun isSameUser(another: User?): Boolean {
        val userId = another?.id
        return userId != null && !userId.isEmpty() && id == userId
    }

    // Booleans are written as 1 or 0 ints. Nullable strings go through writeString, which can
    // carry null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // A 0/1 presence flag comes before each optional nested object. The reader checks the flag
        // before deciding whether to parse the object's fields.
        if (this.avatar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.avatar!!.writeToParcel(dest, flags)
        }
        if (this.shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.shop!!.writeToParcel(dest, flags)
        }
        // The enum-like type writes its own representation. It is read back by
        // ProSellerUserType.CREATOR at the same position.
        this.proSellerType.writeToParcel(dest, flags)
        dest.writeInt((if (this.autoFollowFb) 1 else 0))
        dest.writeDouble(this.averageRating)
        dest.writeString(this.bio)
        dest.writeInt(this.badgeBuy)
        dest.writeInt(this.badgeSell)
        dest.writeInt(this.countFollowers)
        dest.writeInt(this.countFollowing)
        dest.writeInt(this.countItemsBought)
        dest.writeInt(this.countItemsSelling)
        dest.writeInt(this.countItemsSold)
        dest.writeString(this.firstname)
        dest.writeInt((if (this.fivePointAvailable) 1 else 0))
        dest.writeInt((if (this.isBlocked) 1 else 0))
        dest.writeInt((if (this.isCarDealer) 1 else 0))
        dest.writeInt((if (this.isFollowed) 1 else 0))
        dest.writeInt((if (this.isProSeller) 1 else 0))
        dest.writeInt((if (this.isPremium) 1 else 0))
        dest.writeInt((if (this.isSupporter) 1 else 0))
        dest.writeInt(this.itemsBoughtCount)
        dest.writeInt(this.itemsSoldCount)
        dest.writeString(this.lastname)
        dest.writeString(this.name)
        dest.writeInt((if (this.payPalToggleInitialState) 1 else 0))
        dest.writeString(this.phoneNumber)
        dest.writeString(this.profileUrl)
        dest.writeString(this.publicUsername)
        dest.writeInt(this.ratingsCount)
        // Joda DateTime is Serializable, so it is written whole. The reader casts it back to
        // DateTime.
        dest.writeSerializable(this.registered)
        dest.writeInt((if (this.settingsPushes) 1 else 0))
        dest.writeString(this.settingsTerms)
        dest.writeInt((if (this.settingsTermsUrl) 1 else 0))
        dest.writeString(this.webSiteUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                // Arguments are evaluated in source order, which is what keeps the reads aligned
                // with writeToParcel. A null read for id, bio, name, profileUrl, publicUsername or
                // webSiteUrl throws because of !!. The fields firstname, lastname, phoneNumber and
                // settingsTerms accept null.
                return User(
                    id = source.readString()!!,
                    avatar = if (source.readInt() == 0) null else {
                        MediaItem.CREATOR.createFromParcel(source)
                    },
                    shop = if (source.readInt() == 0) null else {
                        Shop.CREATOR.createFromParcel(source)
                    },
                    proSellerType = ProSellerUserType.CREATOR.createFromParcel(source),
                    autoFollowFb = (source.readInt() != 0),
                    averageRating = source.readDouble(),
                    bio = source.readString()!!,
                    badgeBuy = source.readInt(),
                    badgeSell = source.readInt(),
                    countFollowers = source.readInt(),
                    countFollowing = source.readInt(),
                    countItemsBought = source.readInt(),
                    countItemsSelling = source.readInt(),
                    countItemsSold = source.readInt(),
                    firstname = source.readString(),
                    fivePointAvailable = (source.readInt() != 0),
                    isBlocked = (source.readInt() != 0),
                    isCarDealer = (source.readInt() != 0),
                    isFollowed = (source.readInt() != 0),
                    isProSeller = (source.readInt() != 0),
                    isPremium = (source.readInt() != 0),
                    isSupporter = (source.readInt() != 0),
                    itemsBoughtCount = source.readInt(),
                    itemsSoldCount = source.readInt(),
                    lastname = source.readString(),
                    name = source.readString()!!,
                    payPalToggleInitialState = (source.readInt() != 0),
                    phoneNumber = source.readString(),
                    profileUrl = source.readString()!!,
                    publicUsername = source.readString()!!,
                    ratingsCount = source.readInt(),
                    registered = source.readSerializable() as DateTime,
                    settingsPushes = (source.readInt() != 0),
                    settingsTerms = source.readString(),
                    settingsTermsUrl = (source.readInt() != 0),
                    webSiteUrl = source.readString()!!
                )
            }

            // This returns an array of the requested size whose slots all start as null.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
