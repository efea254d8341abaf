/*
 * Builds a UserRatings entry from a RemoteRatingsContainer by mapping the rating's user through
 * UserMapper and its item through RemoteItemMapper, using a blank User or Item when either is
 * missing. The item container is assembled from the ratings container's own user id, opaque data
 * and UI fields, with an empty list in the fourth position. Date and value are unboxed, and the
 * text fields default to empty strings.
 */
package app.mapper2

import app.requests.RemoteItemContainer
import app.requests.RemoteRatingsContainer
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import app.compat.ViewUtils
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.core.network.entity.RemoteItemCta

class UserRatingsMapper(
    private val itemMapper: RemoteItemMapper,
    private val userMapper: UserMapper
) : Mapper<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun map(input: Any?): Any {
        val r = input as RemoteRatingsContainer

        val remoteItem = r.remoteItem

        val user = remoteItem.user?.let {
            // Passing null as the target user makes UserMapper fill a new User.
            userMapper.map(RemoteUserContainer(null, it)) as User
        } ?: User()

        val date = ViewUtils.unboxLong(remoteItem.date)
        val rating = ViewUtils.unboxInt(remoteItem.value)

        val item = remoteItem.item?.let {
            itemMapper.map(
                RemoteItemContainer(
                    r.ownUserId,
                    it,
                    r.opaqueData,
                    listOf(),
                    r.uiDict,
                    r.uiItemCtas as List<RemoteItemCta>,
                    r.uiOfferSheet,
                    r.uiValidation
                )
            ) as Item
        } ?: Item()

        val agId = remoteItem.agId ?: ""

        val review = remoteItem.review ?: ""

        val userType = remoteItem.userType ?: ""

        return UserRatings(
            user = user,
            timestamp = date,
            value = rating,
            item = item,
            activityGroupId = agId,
            review = review,
            userType = userType
        )
    }
}
