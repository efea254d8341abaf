/*
 * Loads one page of a user's follow list and builds a FollowUsersList from it. Only a Success
 * response returns a value. An ApiError goes to throwApiError. Any other response type becomes a
 * generic unknown-error exception, so callers see a thrown exception instead of a partial list.
 */
package account

import app.compat.toBooleanOrFalse
import app.compat.unboxInt
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.common.entity.FollowUsersList
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

public suspend fun AddressRepository.FollowUsersFetch(userId:String, offset:Int, limit:Int):FollowUsersList {
    val response = peldarexApi.getFacebookFriends(userId, offset, limit)
    when(response) {
        is NetworkResponse.Success ->  {
            // Missing paging info falls back to -1 for total and count and to 30 for limit. A
            // missing result array gives an empty mutable list rather than null.
            return FollowUsersList (
                total = response.body.info?.total ?: -1,
                count = response.body.info?.count ?: -1,
                offset = response.body.info?.offset.unboxInt(),
                limit = response.body.info?.limit ?: 30,
                users = response.body.result?.map {
                    // Avatar fields missing from the response become empty strings, and nullable
                    // flags are reduced to false.
                    FollowUser(
                            id = it.id,
                            avatar = MediaItem(
                                    id = it.avatar?.id ?: "",
                                    type = it.avatar?.type ?: "",
                                    width = it.avatar?.width.unboxInt(),
                                    height = it.avatar?.height.unboxInt()
                            ),
                            name = it.name,
                            fbConnection = it.fbConnection.toBooleanOrFalse(),
                            isFollowed = it.isFollowed.toBooleanOrFalse(),
                    )
                }?.toMutableList() ?: ArrayList()
            )
        }

        is NetworkResponse.ApiError -> {
            // The function has no return after the when, so this call must never return normally
            // for the code to compile.
            response.throwApiError()
        }

        else -> {
            val error = PeldarexError()
            error.withDisplayMode(ErrorDisplayMode.Message)
            error.withKind(ErrorKind.Unknown)
            error.message = "Unknown error"
            // wrapOrThrow returns the exception to throw, wrapping it in a RuntimeException when
            // it is checked. If it is an Error, wrapOrThrow throws it directly.
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
