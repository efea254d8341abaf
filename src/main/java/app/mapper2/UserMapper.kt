/*
 * Copies fields from a remote user onto a User, either the one carried in the RemoteUserContainer
 * or a fresh User when none is given. Each remote field is applied only when it is non-null, so
 * absent values leave the target's existing values untouched and a partial response can update a
 * user already held. The avatar goes through mediaItemMapper together with the current avatar, and
 * the shop through shopMapper.
 */
package app.mapper2

import app.compat.ViewUtils2
import app.mapper.RemoteEntityMapper
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ProSellerUserType
import com.peldarex.android.core.common.entity.Shop
import com.peldarex.android.core.common.entity.User
import org.joda.time.DateTime

/**
 * Maps a remote user onto the given user, or onto a new one if none is given.
 */
class UserMapper(
    private val mediaItemMapper: ItemMapper2,
    private val shopMapper: RemoteEntityMapper
) : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val inputIsNull = input as RemoteUserContainer
        val user = inputIsNull.user ?: User()
        val ru = inputIsNull.remoteUser

        val avatar = ru.avatar
        if (avatar != null) {
            // The mapper receives the existing avatar paired with the remote one, and whatever it
            // returns, null included, replaces user.avatar.
            user.avatar = mediaItemMapper.map(
                Pair(
                    user.avatar,
                    avatar
                )
            ) as MediaItem?
        }
        ru.averageRating?.apply { user.averageRating = toDouble() }
        ru.bio?.apply { user.bio = this }
        ru.countFollowers?.apply { user.countFollowers = toInt() }
        ru.countFollowing?.apply { user.countFollowing = toInt() }
        ru.countItemsBought?.apply { user.itemsBoughtCount = toInt() }
        ru.countItemsSelling?.apply { user.countItemsSelling = toInt() }
        ru.countItemsSold?.apply { user.itemsSoldCount = toInt() }
        ru.countRatings?.apply { user.ratingsCount = toInt() }
        ru.firstName?.apply { user.firstname = this }
        ru.id?.apply { user.id = this }
        ru.isBlocked?.apply { user.isBlocked = this }
        ru.isFollowed?.apply { user.isFollowed = this }
        ru.isPremium?.apply { user.isPremium = this }
        ru.isSupporter?.apply { user.isSupporter = this }
        ru.lastName?.apply { user.lastname = this }
        ru.name?.apply { user.name = this }
        ru.phoneNumber?.apply { user.phoneNumber = this }
        ru.profileUrl?.apply { user.profileUrl = this }
        // isProSeller can be set twice, here from proSeller.active and later from
        // settings.proSeller; when both are present the settings value wins.
        ru.proSeller?.active?.apply { user.isProSeller = this }
        ru.proSeller?.fivePointAvailable?.apply { user.fivePointAvailable = this }
        ru.proSeller?.verticalType?.apply { user.proSellerType = ProSellerUserType.from(this) }
        ru.proSeller?.websiteUrl?.apply { user.webSiteUrl = this }
        // isCarDealer is recomputed whenever a proSeller block exists, true only if active is true
        // and the vertical type equals car_dealer; with no block it keeps its prior value.
        ru.proSeller?.let { user.isCarDealer = ViewUtils2.isTrue(it.active) && it.verticalType == "car_dealer" }
        ru.publicUsername?.apply { user.publicUsername = this }
        ru.settings?.allowSetTermsUrl?.apply { user.settingsTermsUrl = this }
        ru.settings?.autoFollowFb?.apply { user.autoFollowFb = this }
        ru.settings?.offerPaypal?.apply { user.payPalToggleInitialState = this }
        ru.settings?.proSeller?.apply { user.isProSeller = this }
        ru.settings?.pushNotificationSoundEnabled?.apply { user.settingsPushes = this }
        ru.settings?.termsUrl?.apply { user.settingsTerms = this }
        ru.shop?.apply {
            user.shop = shopMapper.map(this) as Shop?
        }
        // Sign-up date comes in seconds
        ru.signUpDate?.apply { user.registered = DateTime(toLong() * 1000) }

        return user
    }
}
