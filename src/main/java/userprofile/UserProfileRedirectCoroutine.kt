/*
 * Routes the proxy screen to a profile screen by loading the account for userId on the dispatcher
 * held in the repository's first value. Pro sellers go to the shop window with all incoming extras
 * plus the user object. Other users go to the profile screen with only their id, started in a new
 * task. The proxy finishes after either start. On any failure it shows an error toast and stays
 * open.
 */
package userprofile

import android.content.Intent
import android.os.Bundle
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import account.AccountByIdLoader

suspend fun UserProfileProxyActivity.UserProfileRedirectCoroutine(userId: String) {

    try {

        val api = userProfileRepository
        val account = withContext(api.first as CoroutineDispatcher) { AccountByIdLoader(api, userId).load() }
        val user = account.user
        if (user.isProSeller) {
            // Falls back to an empty bundle when the proxy was started without extras, so copying
            // extras below still works.
            val bundle = this@UserProfileRedirectCoroutine.intent.getExtras()
                ?: Bundle()
            val shopIntent = Intent(this@UserProfileRedirectCoroutine, ShopWindowActivity::class.java)
            shopIntent.putExtras(bundle)
            shopIntent.putExtra("extra_user", user)
            startActivity(shopIntent)
        } else {
            val userProfileIntent = Intent(this@UserProfileRedirectCoroutine, ShpUserProfileActivity::class.java)
            userProfileIntent.putExtra("extra_user_id", user.id)
            // Only this branch adds the new-task flag, so the shop window branch starts in the
            // current task.
            userProfileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(userProfileIntent)
        }

        finish()
    } catch (throwable: Throwable) {
        // finish() is skipped on failure, so the proxy screen stays visible behind the toast.
        withContext(dispatcher) { throwable.showUserProfileError(this@UserProfileRedirectCoroutine) }
    }
}

/** Shows the error of a failed profile lookup as a toast on the proxy screen. */
private fun Throwable.showUserProfileError(activity: UserProfileProxyActivity) {
    app.resources5.MessageBroadcasts.showMessageToast(
        activity,
        app.util.CommonUtils.toUserError(activity, this).getDisplayMessage(activity),
    )
}
