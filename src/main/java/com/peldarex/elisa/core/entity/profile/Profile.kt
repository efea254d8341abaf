/*
 * Carries a user's profile (identity, seller and membership flags, rating figures, wallet state,
 * follow state and activity counts) and lets it travel as an Android Parcel. Equality and hashing
 * cover all twenty-one constructor properties, including the three var ones: balance,
 * isWalletEnabled and isFollowed. Assigning any of those changes both the equality result and the
 * hash. writeToParcel hands the nested user and avatar to their own writeToParcel and flattens the
 * rest as strings, ints and a double. Reading back goes through the ParcelCreatorFactory instance
 * held in CREATOR.
 */
package com.peldarex.elisa.core.entity.profile

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.User
import parcel.ParcelCreatorFactory

class Profile(
    val user: User,
    val name: String,
    val publicUsername: String,
    val profileUrl: String,
    val avatarUrl: String,
    val isProSeller: Boolean,
    val isPremium: Boolean,
    val isSupporter: Boolean,
    val ratingsCount: Int,
    val ratingAverage: Double,
    var balance: String = "",
    var isWalletEnabled: Boolean = false,
    val isPublic: Boolean,
    var isFollowed: Boolean = false,
    val id: String,
    val avatar: MediaItem,
    val bio: String,
    val countItemsSold: Int,
    val countItemsBought: Int,
    val countFollowing: Int,
    val countFollowers: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false

        if (user != other.user) return false
        if (name != other.name) return false
        if (publicUsername != other.publicUsername) return false
        if (profileUrl != other.profileUrl) return false
        if (avatarUrl != other.avatarUrl) return false
        if (isProSeller != other.isProSeller) return false
        if (isPremium != other.isPremium) return false
        if (isSupporter != other.isSupporter) return false
        if (ratingsCount != other.ratingsCount) return false
        // compareTo instead of != makes NaN equal to NaN and 0.0 differ from -0.0, matching how
        // Double.hashCode treats the same values, so equal profiles always hash alike.
        if (ratingAverage.compareTo(other.ratingAverage) != 0) return false
        if (balance != other.balance) return false
        if (isWalletEnabled != other.isWalletEnabled) return false
        if (isPublic != other.isPublic) return false
        if (isFollowed != other.isFollowed) return false
        if (id != other.id) return false
        if (avatar != other.avatar) return false
        if (bio != other.bio) return false
        if (countItemsSold != other.countItemsSold) return false
        if (countItemsBought != other.countItemsBought) return false
        if (countFollowing != other.countFollowing) return false
        if (countFollowers != other.countFollowers) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, in the
        // same order equals checks them; Int overflow simply wraps around. Each Boolean adds 1231
        // when true and 1237 when false.
        var result = user.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + publicUsername.hashCode()
        result = 31 * result + profileUrl.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + isProSeller.hashCode()
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + isSupporter.hashCode()
        result = 31 * result + ratingsCount.hashCode()
        result = 31 * result + ratingAverage.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + isWalletEnabled.hashCode()
        result = 31 * result + isPublic.hashCode()
        result = 31 * result + isFollowed.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + countItemsSold.hashCode()
        result = 31 * result + countItemsBought.hashCode()
        result = 31 * result + countFollowing.hashCode()
        result = 31 * result + countFollowers.hashCode()
        return result
    }

    /**
     * The three flags isWalletEnabled, isPublic and isFollowed are printed under the shorter keys
     * walletEnabled, public and followed.
     */
    override fun toString(): String {
        return "Profile(user=$user, name=$name, publicUsername=$publicUsername, " +
                "profileUrl=$profileUrl, avatarUrl=$avatarUrl, isProSeller=$isProSeller, " +
                "isPremium=$isPremium, isSupporter=$isSupporter, ratingsCount=$ratingsCount, " +
                "ratingAverage=$ratingAverage, balance=$balance, walletEnabled=$isWalletEnabled, " +
                "public=$isPublic, followed=$isFollowed, id=$id, avatar=$avatar, bio=$bio, " +
                "countItemsSold=$countItemsSold, countItemsBought=$countItemsBought, " +
                "countFollowing=$countFollowing, countFollowers=$countFollowers)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format, so whatever reads this parcel must take the values back
     * in exactly this sequence. Each Boolean goes out as an int, 1 for true and 0 for false; for
     * example, a premium non-supporter writes 1 and then 0 for isPremium and isSupporter.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        user.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(publicUsername)
        out.writeString(profileUrl)
        out.writeString(avatarUrl)
        out.writeInt(if (isProSeller) 1 else 0)
        out.writeInt(if (isPremium) 1 else 0)
        out.writeInt(if (isSupporter) 1 else 0)
        out.writeInt(ratingsCount)
        out.writeDouble(ratingAverage)
        out.writeString(balance)
        out.writeInt(if (isWalletEnabled) 1 else 0)
        out.writeInt(if (isPublic) 1 else 0)
        out.writeInt(if (isFollowed) 1 else 0)
        out.writeString(id)
        avatar.writeToParcel(out, flags)
        out.writeString(bio)
        out.writeInt(countItemsSold)
        out.writeInt(countItemsBought)
        out.writeInt(countFollowing)
        out.writeInt(countFollowers)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ParcelCreatorFactory(25)
    }
}
