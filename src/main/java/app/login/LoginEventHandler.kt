/*
 * Acts as a one-argument callback for the login screen, and the constructor's type decides how the
 * argument is read. Type 0 opens a URL string in a Custom Tab. Type 1 reacts to the loading state
 * of a sign-up result. Any other type passes the argument to the activity as an error.
 */
package app.login

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.livedata.events.LoadState as State
import app.livedata.events.StatusResult
import app.resources10.ColorResources
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.ui.login.LoginActivity

class LoginEventHandler (
    val activity: LoginActivity,
    val type: Int

):Function1<Any?,Unit> {
    override fun invoke(p1: Any?){
        when (type){
            0->{
                val url: String = p1 as String
                val builder = CustomTabsIntent.Builder().setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(
                            ContextCompat.getColor(
                                activity,
                                ColorResources.peldarex_green
                            )
                        ).build()
                )
                val customTabsIntent = builder.build()

                // FLAG_ACTIVITY_NO_HISTORY keeps the tab's activity off the back stack once the
                // user leaves it.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                customTabsIntent.launchUrl(activity, Uri.parse(url))
            }
            1->{
                val result: StatusResult<Triple<SignUpResponse, UserSignupData, SignUpType>>? =
                    p1 as StatusResult<Triple<SignUpResponse, UserSignupData, SignUpType>>?

                when (result!!.state) {
                    State.LOADING -> activity.showProgress()
                    State.SUCCESS -> {
                        val data = result.data
                        if (data != null) {
                            activity.handleSignUpResponse(
                                data.first,
                                data.second,
                                data.third
                            )
                        }
                    }
                    // An error state does nothing here. A success with null data is ignored as
                    // well.
                    State.ERROR -> {}
                }
            }
            else ->{
                // A null argument fails the cast to a non-null Throwable, so this branch needs a
                // real error.
                val error: Throwable? = p1 as Throwable?
                activity.handleError(error as Throwable)
            }
        }

    }
}
