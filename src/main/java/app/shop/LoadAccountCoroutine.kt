/*
 * Loads the account for a user id on the user API's dispatcher. If the activity is neither
 * finishing nor destroyed, it stores the user on the activity and posts the mapped profile to the
 * view model. Errors from loading or mapping go to ShopWindowErrorCoroutine on the activity's
 * dispatcher.
 */
package app.shop

import account.AccountByIdLoader
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.proseller.ShopWindowActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadAccountCoroutine(
    private val activity: ShopWindowActivity,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val userApi = activity.userApi
            // userApi.first is cast to a dispatcher; a value of another type throws here and takes
            // the error path.
            val account: Account = withContext(userApi.first as CoroutineDispatcher) { AccountByIdLoader(userApi, userId).load() }
            if (!activity.isFinishing && !activity.isDestroyed) {
                val user: User? = account.user
                activity.user = user
                if (user != null) {
                    val profile: Profile = activity.profileAccountMapper.map(user) as Profile
                    activity.viewModel.profileBacking.postValue(profile)
                }
            }
        } catch (e: Throwable) {
            withContext(activity.dispatcher) { ShopWindowErrorCoroutine(e, activity, null).invokeSuspend(Unit) }
        }
    }
}
