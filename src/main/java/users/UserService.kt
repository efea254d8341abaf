/*
 * Fetches one user's profile through the suspending API and turns it into the User that the
 * profile screen shows. getUser wraps the call in a Single, so the request is sent again on the
 * subscribing thread at each subscription. A body that is not a success, or that has no result,
 * goes to ErrorUtils; any other body is mapped by toUser.
 */
package users

import app.error.ErrorUtils
import app.network.api.PeldarexApi
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.elisa.core.entity.User
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking

/** Loads a user's public profile (users/{user_id}/) for the user profile screen. */
class UserService(private val api: PeldarexApi) {

    /**
     * The user as the profile screen shows it, loaded on the thread that subscribes; a failed
     * response ends in the API's errors, a failed connection in its exception.
     */
    fun getUser(userId: String): Single<UserResult> = Single.fromCallable {
        // runBlocking holds the subscribing thread until the suspending call returns. An ApiError
        // body is not thrown here; it still goes on to the success check below.
        val response = when (val result = runBlocking { api.getUser(userId) }) {
            is NetworkResponse.Success -> result.body
            is NetworkResponse.ApiError -> result.body
            is NetworkResponse.NetworkError -> throw result.error
            is NetworkResponse.UnknownError -> throw result.error ?: IllegalStateException("No user")
        }
        val remote: RemoteUser? = response.result
        // Past this block remote is treated as non-null, so throwErrors has to end by throwing.
        if (!response.isSuccess || remote == null) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        UserResult(toUser(remote))
    }

    /**
     * Missing counts become 0, missing flags false and missing strings empty, while first name,
     * last name and phone number stay nullable. isProSeller is false when there is no pro-seller
     * record or its active flag is null.
     */
    private fun toUser(remote: RemoteUser): User = User(
        id = remote.id.orEmpty(),
        bio = remote.bio.orEmpty(),
        averageRating = remote.averageRating ?: 0.0,
        countFollowers = remote.countFollowers ?: 0,
        countFollowing = remote.countFollowing ?: 0,
        countItemsSelling = remote.countItemsSelling ?: 0,
        firstname = remote.firstName,
        isBlocked = remote.isBlocked ?: false,
        isFollowed = remote.isFollowed ?: false,
        isPremium = remote.isPremium ?: false,
        isProSeller = remote.proSeller?.active ?: false,
        itemsSoldCount = remote.countItemsSold ?: 0,
        isSupporter = remote.isSupporter ?: false,
        lastname = remote.lastName,
        name = remote.name.orEmpty(),
        phoneNumber = remote.phoneNumber,
        profileUrl = remote.profileUrl.orEmpty(),
        publicUsername = remote.publicUsername.orEmpty(),
        ratingsCount = remote.countRatings ?: 0
    )

    /** One loaded user. */
    class UserResult(val user: User)
}
