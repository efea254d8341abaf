/*
 * Loads one page of the users that userId follows and maps it into a FollowUsersList. The paging
 * numbers come from the response info, not from the requested offset and limit, because the local
 * vals shadow those parameters. An ApiError goes to handleApiError, and any other non-Success
 * response throws an Unknown error.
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

suspend fun FbFollowersPageContinuation(repository: AddressRepository, userId: String, offset: Int, limit: Int): FollowUsersList {
    val networkResponse = repository.peldarexApi.getFollowing(userId, offset, limit)
    when (networkResponse) {
        is NetworkResponse.Success -> {
            // When info or one of its fields is missing, total and count become -1 and limit
            // becomes 30. With no info at all, the list is built as (-1, -1, unboxInt(null), 30,
            // ...).
            val total = networkResponse.body.info?.total ?: -1
            val count = networkResponse.body.info?.count ?: -1
            val offset = networkResponse.body.info?.offset
            val offset_ = ViewUtils.unboxInt(offset)
            val limit = networkResponse.body.info?.limit ?: 30
            return FollowUsersList(total, count, offset_, limit ,networkResponse.body.result?.let { l ->
                l.map { v ->
                    val avatar = v.avatar
                    // A user without an avatar gets a MediaItem with an empty id and type. The
                    // fourth argument is fbConnection, or false when null, and the fifth is always
                    // true.
                    FollowUser(v.id,
                        MediaItem(avatar?.id ?: "", avatar?.type ?: "",
                                width = ViewUtils.unboxInt(avatar?.width),
                                height = ViewUtils.unboxInt(avatar?.height)),
                        v.name,
                        v.fbConnection ?: false,
                        true)
                }.toMutableList()
            } ?: run {
                // A null result gives an empty list rather than an error.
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
