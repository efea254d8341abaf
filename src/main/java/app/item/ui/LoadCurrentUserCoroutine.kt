package app.item.ui

import com.peldarex.android.core.common.entity.User
import com.peldarex.android.ui.item.UserRatingsActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun LoadCurrentUserCoroutine(activity: UserRatingsActivity): suspend CoroutineScope.() -> Unit {
    return {
        try {
            // Any throw here, including from binding, triggers the fallback below, which itself is
            // not guarded.
            UserRatingsActivity.bindToolbarTitle(activity, activity.accountRepository.loadAccount().user)
        } catch (ex: Throwable) {
            // Fall back to an empty user when the account can't be loaded
            UserRatingsActivity.bindToolbarTitle(activity, User())
        }
    }
}
