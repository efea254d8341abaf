/*
 * Rebuilds user, profile and UI element entities from a Parcel, choosing the class by the type
 * code fixed at construction. Each branch pulls fields in the exact sequence the writer put them
 * in, so adding or reordering a field on either side shifts every later read. Nested objects are
 * read inline through their own creators, and some optional ones are preceded by an int flag where
 * 0 means null. Codes not listed throw IllegalArgumentException from both methods, which must keep
 * the same set of codes.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.ProSellerUserType
import com.peldarex.elisa.core.entity.Shop
import com.peldarex.elisa.core.entity.UiElementProperties
import com.peldarex.elisa.core.entity.UiElementsDict
import com.peldarex.elisa.core.entity.User
import com.peldarex.elisa.core.entity.UserRatingsList
import com.peldarex.elisa.core.entity.item.UserRatings
import com.peldarex.elisa.core.entity.profile.Profile
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

/**
 * Parcelable creator shared by user and UI element entities; [type] selects the class that is read
 * (0 UiElementProperties, 1 UiElementsDict, 2 User, 3 UserRatingsList, 25 Profile), in the order its
 * writeToParcel writes it.
 */
class ParcelCreatorFactory<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        // This branch and the dictionary branch both read through readProperties, so they share
        // one layout.
        0 -> readProperties(parcel)
        1 -> {
            // The entry count comes first and sizes the map; 0 gives an empty dictionary, and 2
            // means two key and properties pairs follow.
            val size = parcel.readInt()
            val map = HashMap<String, UiElementProperties>(size)
            // A null key becomes the empty string, so two null keys collapse into one entry, with
            // the later value kept.
            repeat(size) { map[parcel.readString().orEmpty()] = readProperties(parcel) }
            UiElementsDict(map)
        }
        // Kotlin evaluates named arguments in the order they are written, which is the parcel
        // order. Avatar and shop are behind presence flags, while proSellerType and every later
        // field carry no flag and must be present. A null registered value fails the DateTime
        // cast.
        2 -> User(
            id = parcel.readString().orEmpty(),
            avatar = if (parcel.readInt() == 0) null else parcelableCreator<MediaItem>().createFromParcel(parcel),
            shop = if (parcel.readInt() == 0) null else Shop.CREATOR.createFromParcel(parcel) as Shop,
            proSellerType = ProSellerUserType.CREATOR.createFromParcel(parcel),
            autoFollowFb = parcel.readInt() == 1,
            averageRating = parcel.readDouble(),
            bio = parcel.readString().orEmpty(),
            badgeBuy = parcel.readInt(),
            badgeSell = parcel.readInt(),
            countFollowers = parcel.readInt(),
            countFollowing = parcel.readInt(),
            countItemsBought = parcel.readInt(),
            countItemsSelling = parcel.readInt(),
            countItemsSold = parcel.readInt(),
            firstname = parcel.readString(),
            fivePointAvailable = parcel.readInt() == 1,
            isBlocked = parcel.readInt() == 1,
            isCarDealer = parcel.readInt() == 1,
            isFollowed = parcel.readInt() == 1,
            isProSeller = parcel.readInt() == 1,
            isPremium = parcel.readInt() == 1,
            isSupporter = parcel.readInt() == 1,
            itemsBoughtCount = parcel.readInt(),
            itemsSoldCount = parcel.readInt(),
            lastname = parcel.readString(),
            name = parcel.readString().orEmpty(),
            payPalToggleInitialState = parcel.readInt() == 1,
            phoneNumber = parcel.readString(),
            profileUrl = parcel.readString().orEmpty(),
            publicUsername = parcel.readString().orEmpty(),
            ratingsCount = parcel.readInt(),
            registered = parcel.readSerializable() as DateTime,
            settingsPushes = parcel.readInt() == 1,
            settingsTerms = parcel.readString(),
            settingsTermsUrl = parcel.readInt() == 1,
            webSiteUrl = parcel.readString().orEmpty()
        )
        // Two ints come first, then the list size and that many ratings read back to back; a size
        // of 0 yields an empty list.
        3 -> UserRatingsList(
            parcel.readInt(),
            parcel.readInt(),
            List(parcel.readInt()) { UserRatings.CREATOR.createFromParcel(parcel) }
        )
        // The nested User is read first through its own creator, which consumes all of its fields
        // before the profile's own. Unlike in User, the avatar here has no presence flag.
        25 -> Profile(
            user = User.CREATOR.createFromParcel(parcel),
            name = parcel.readString().orEmpty(),
            publicUsername = parcel.readString().orEmpty(),
            profileUrl = parcel.readString().orEmpty(),
            avatarUrl = parcel.readString().orEmpty(),
            isProSeller = parcel.readInt() == 1,
            isPremium = parcel.readInt() == 1,
            isSupporter = parcel.readInt() == 1,
            ratingsCount = parcel.readInt(),
            ratingAverage = parcel.readDouble(),
            balance = parcel.readString().orEmpty(),
            isWalletEnabled = parcel.readInt() == 1,
            isPublic = parcel.readInt() == 1,
            isFollowed = parcel.readInt() == 1,
            id = parcel.readString().orEmpty(),
            avatar = parcelableCreator<MediaItem>().createFromParcel(parcel),
            bio = parcel.readString().orEmpty(),
            countItemsSold = parcel.readInt(),
            countItemsBought = parcel.readInt(),
            countFollowing = parcel.readInt(),
            countFollowers = parcel.readInt()
        )
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        0 -> arrayOfNulls<UiElementProperties>(size)
        1 -> arrayOfNulls<UiElementsDict>(size)
        2 -> arrayOfNulls<User>(size)
        3 -> arrayOfNulls<UserRatingsList>(size)
        25 -> arrayOfNulls<Profile>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>

    // Written as three colors, a presence flag with the angle, then the icon path.
    private fun readProperties(parcel: Parcel): UiElementProperties {
        val fillColor = parcel.readString()
        val fromColor = parcel.readString()
        val toColor = parcel.readString()
        // The flag and the angle are separate ints. Flag 0 consumes one int and leaves angle null;
        // flag 1 then reads the angle, so 1 followed by 45 gives 45.
        val angle = if (parcel.readInt() == 0) null else parcel.readInt()
        val iconPath = parcel.readString()
        // The constructor takes the icon path before the angle, the reverse of the read order.
        return UiElementProperties(fillColor, fromColor, toColor, iconPath, angle)
    }
}
