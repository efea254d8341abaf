/*
 * Loads one page of the followers of userId and maps it into a FollowUsersList, the same way as
 * the page of followed users except for the flags on each FollowUser. The paging values come from
 * the response info, and the local offset and limit shadow the parameters, so the requested values
 * are not echoed back. An ApiError goes to handleApiError, and any other non-Success response
 * throws an Unknown error.
 */
package account

import app.compat.ViewUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.throwApiError as handleApiError
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.common.entity.FollowUsersList
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun FollowersPageContinuation(repository: AddressRepository, userId: String, offset: Int, limit: Int): FollowUsersList {
    val networkResponse = repository.peldarexApi.getFollowers(userId, offset, limit)
    when (networkResponse) {
        is NetworkResponse.Success -> {
            // Missing info fields set total and count to -1 and limit to 30, while offset has no
            // fallback and is passed to ViewUtils.unboxInt.
            val total = networkResponse.body.info?.total ?: -1
            val count = networkResponse.body.info?.count ?: -1
            val offset = networkResponse.body.info?.offset
            val offset_ = ViewUtils.unboxInt(offset)
            val limit = networkResponse.body.info?.limit ?: 30
            return FollowUsersList(total, count, offset_, limit ,networkResponse.body.result?.let { l ->
                l.map { v ->
                    val avatar = v.avatar
                    // Here the fourth argument is always false and the fifth is isFollowed, or
                    // false when null. A missing avatar yields an empty id and type.
                    FollowUser(v.id,
                                MediaItem(avatar?.id ?: "", avatar?.type ?: "",
                                        width = ViewUtils.unboxInt(avatar?.width),
                                        height = ViewUtils.unboxInt(avatar?.height)),
                               v.name,
                               false,
                                v.isFollowed ?: false)
                }.toMutableList()
            } ?: run {
                // A null result gives an empty list.
                ArrayList<FollowUser>()
            })
        }
        is NetworkResponse.ApiError -> {
            handleApiError(networkResponse)
        }
        else -> {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }));
        }
    }

}
