/*
 * Holds a user's public profile data and makes it Parcelable so it can pass between Android
 * components. writeToParcel flattens the properties into the parcel in constructor order, and
 * Creator rebuilds a Profile by reading the same values back by position. The two sequences must
 * therefore change together whenever a property is added, removed or reordered. The nested User
 * and MediaItem write and read their own segments inline among the plain fields.
 */
package com.peldarex.android.core.common.entity.profile

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.User

data class Profile(
    val user: User,
    val name: String,
    val publicUsername: String,
    val profileUrl: String,
    val avatarUrl: String,
    val isProSeller: Boolean,
    val isPremium: Boolean = false,
    val isSupporter: Boolean = false,
    val ratingsCount: Int,
    val ratingAverage: Double,
    var balance: String = "",
    var walletEnabled: Boolean = false,
    val public: Boolean,
    var followed: Boolean = false,
    val id: String,
    val avatar: MediaItem,
    val bio: String,
    val countItemsSold: Int,
    val countItemsBought: Int,
    val countFollowing: Int,
    val countFollowers: Int) : Parcelable {

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(publicUsername)
        dest.writeString(profileUrl)
        dest.writeString(avatarUrl)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isProSeller) 1 else 0)
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(if (isSupporter) 1 else 0)
        dest.writeInt(ratingsCount)
        dest.writeDouble(ratingAverage)
        dest.writeString(balance)
        dest.writeInt(if (walletEnabled) 1 else 0)
        dest.writeInt(if (public) 1 else 0)
        dest.writeInt(if (followed) 1 else 0)
        dest.writeString(id)
        // The avatar's data sits between id and bio, so MediaItem's writer and its CREATOR must
        // use exactly the same values in the same order.
        avatar.writeToParcel(dest, flags)
        dest.writeString(bio)
        dest.writeInt(countItemsSold)
        dest.writeInt(countItemsBought)
        dest.writeInt(countFollowing)
        dest.writeInt(countFollowers)
    }

    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(
                User.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                MediaItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Profile> = Creator()
    }
}
