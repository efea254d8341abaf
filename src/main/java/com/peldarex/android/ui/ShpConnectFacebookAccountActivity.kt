/*
 * Attaches a Facebook identity to the account already signed in here. onCreate registers
 * callbackManagerListener with the Facebook LoginManager and, if the session reports a login,
 * starts a Facebook login. onActivityResult hands the result to callbackManager, which calls back
 * into the listener. On success the listener sends the current access token to the merge API on
 * the io scheduler and shows a thank-you dialog on the ui scheduler. mergeStarted and sessionKept
 * are shared between these callbacks and onDestroy, which logs out of Facebook unless the merge
 * succeeded.
 */
package com.peldarex.android.ui

import app.account.AccountRepository
import app.account.SessionManager2 as LoginSession
import T8.ConnectSocialService
import W7.ConnectSocialServiceImpl
import W7.SocialAccountMapper
import X3.AnalyticsTracker
import com.peldarex.android.utils.Logger
import app.binding2.SimpleRelativeBinding as ActivityBinding
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.peldarex.android.R
import com.peldarex.elisa.core.entity.SocialAccountType
import app.compat.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import app.interactor.AccountInteractor

/**
 * Links a Facebook account to the Peldarex account already logged in by sending the Facebook token
 * to the merge endpoint.
 */
class ShpConnectFacebookAccountActivity : Hilt_ShpConnectFacebookAccountActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var connectSocialService: ConnectSocialService

    @Inject
    lateinit var accountInteractor: AccountInteractor

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var session: LoginSession

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var callbackManager: CallbackManager

    private lateinit var binding: ActivityBinding

    /**
     * Set before the first merge request, so a repeated onSuccess delivery cannot send a second
     * merge.
     */
    private var mergeStarted: Boolean = false
    /**
     * Becomes true only when the merge request succeeds; onDestroy reads it to decide whether to
     * log out of Facebook.
     */
    private var sessionKept: Boolean = false

    private val callbackManagerListener: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {

        override fun onCancel() {
        }

        // A Facebook login error logs out of the SDK, ignoring any exception from logOut, and
        // closes the activity without calling the merge API.
        override fun onError(error: FacebookException) {
            try {
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                // a failed logout is ignored
            }

            this@ShpConnectFacebookAccountActivity.finish()
        }

        override fun onSuccess(result: LoginResult) {
            runOnUiThread {
            }

            if (!mergeStarted) {
                mergeStarted = true

                val accountType = SocialAccountType.TYPE_FACEBOOK.socialAccount
                // Reads the SDK's current token rather than the one in result; if no token is
                // current, null is passed to mergeSocialAccount.
                val token = AccessToken.getCurrentAccessToken()?.token
                // SingleMap applies SocialAccountMapper to the value the API call emits, and
                // nothing is requested until the subscribe call below.
                val mergeSocialAccountCompletable = SingleMap(
                        (connectSocialService as ConnectSocialServiceImpl).api.mergeSocialAccount(accountType, token),
                        SocialAccountMapper.INSTANCE)

                // The network call runs on the io scheduler and both callbacks run on the ui
                // scheduler. The disposable is kept so that onDestroy can cancel a request still
                // in flight.
                mergeSocialAccountCompletable
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ sessionKept = true; onSuccessLogin() }, { this@ShpConnectFacebookAccountActivity.onError(it) })
                        .also { compositeDisposable.add(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the Facebook SDK never delivers the login outcome to
        // callbackManagerListener.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        // 0 equals Activity.RESULT_CANCELED, so a cancelled or backed-out login screen closes this
        // activity.
        if (resultCode == REQUEST_CODE_NONE) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_shp_connect_login, null, false)
                ?: throw NullPointerException("rootView")
        val layout = view as RelativeLayout
        binding = ActivityBinding(layout, layout)
        setContentView(layout)

        // Registration comes before logInWithReadPermissions, so the callback is in place when the
        // result returns.
        LoginManager.getInstance().registerCallback(callbackManager, callbackManagerListener)

        setContentView(R.layout.activity_shp_connect_login)
        supportActionBar?.hide()

        val extras = intent.extras
        // The account_type extra defaults to facebook when it is absent. Any other value skips
        // both the login check and the Facebook login, and the activity stays open.
        val mergeAccountType = if (extras != null && intent.extras != null && extras.containsKey("account_type")) extras.getString("account_type") else "facebook"

        if (mergeAccountType.equals("facebook", ignoreCase = true)) {
            // Without a signed-in session there is no account to merge into, so the activity
            // closes at once.
            if (!session.loginState.isLoggedIn()) {
                finish()

            } else {
                LoginManager.getInstance().logInWithReadPermissions(this, AnalyticsTracker.readPermissions(this))
            }
        }
    }

    override fun onDestroy() {
        // Unless the merge succeeded, the Facebook session started here is logged out, with any
        // exception ignored.
        if (!sessionKept) {
            try {
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                // a failed logout is ignored
            }
        }

        // Disposing cancels a pending merge, so its callbacks do not run against a destroyed
        // activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun onSuccessLogin() {
        // The dialog cannot be cancelled, so only the OK button closes it, and that button
        // finishes the activity.
        runOnUiThread {
            AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_thank_you))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.app_ok)) { _: DialogInterface, _: Int ->
                        finish()
                    }
                    .create()
                    .show()
        }
    }

    /**
     * Called when the merge request fails. It logs out of the Facebook session, ignores any
     * exception from logOut, and closes the activity without showing the error.
     */
    private fun onError(throwable: Throwable) {
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            // a failed logout is ignored
        }

        finish()
    }

    override fun getHostActivity(): FragmentActivity = this

    companion object {
        private const val REQUEST_CODE_NONE = 0
    }
}
