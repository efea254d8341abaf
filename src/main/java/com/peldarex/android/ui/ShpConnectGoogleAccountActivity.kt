/*
 * Attaches a Google identity to the account already signed in here. onCreate builds a
 * GoogleSignInHelper whose listener receives the token. If the session reports a login, onCreate
 * posts signIn after DELAY_BEFORE_GOOGLE_SIGN_IN, and onActivityResult forwards results to the
 * helper. When a token arrives, the listener sends tokenId to the merge API on the io scheduler,
 * stores the mapped result in mergeResult, sets sessionKept and shows a thank-you dialog on the ui
 * scheduler. onDestroy cancels the delayed sign-in and any pending request, and calls
 * identityManager.signOut() unless the merge succeeded.
 */
package com.peldarex.android.ui

import app.account.AccountRepository
import app.account.SessionManager2 as LoginSession
import T8.ConnectSocialService
import W7.ConnectSocialServiceImpl
import W7.SocialAccountMapper
import com.peldarex.android.utils.Logger
import app.binding2.SimpleRelativeBinding as ActivityBinding
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.R
import com.peldarex.android.ui.login.GoogleSignInHelper
import com.peldarex.elisa.core.entity.SocialAccountType
import app.compat.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import androidx.fragment.app.FragmentActivity
import j2.RecentSearchStore
import javax.inject.Inject
import app.interactor.AccountInteractor

class ShpConnectGoogleAccountActivity : Hilt_ShpConnectGoogleAccountActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var connectSocialService: ConnectSocialService

    @Inject
    lateinit var accountInteractor: AccountInteractor

    @Inject
    lateinit var googleSignInHandler: app.callbacks.GoogleSignInHelper

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var identityManager: RecentSearchStore

    @Inject
    lateinit var session: LoginSession

    private lateinit var binding: ActivityBinding

    /**
     * Created in onCreate and null until then, which is why onActivityResult uses a safe call.
     */
    private var googleSignInHelper: GoogleSignInHelper? = null

    /**
     * Guards onTokenReceived so that a second token delivery does not start another merge.
     */
    private var tokenRequested: Boolean = false
    private var sessionKept: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper receives the sign-in result here and in turn calls onTokenReceived or
        // onCancel on the listener.
        googleSignInHelper?.onActivityResult(requestCode, resultCode, data)

        runOnUiThread {
        }

        // 0 equals Activity.RESULT_CANCELED, so a dismissed sign-in closes the activity.
        if (resultCode == REQUEST_CODE_NONE) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        googleSignInHelper = GoogleSignInHelper(this, object : GoogleSignInHelper.Listener {
            override fun onCancel() {}

            override fun onTokenReceived(tokenId: String, serverToken: String) {
                if (!tokenRequested) {
                    tokenRequested = true

                    var mergeResult: Any? = null
                    // Only tokenId is sent to mergeSocialAccount.
                    val accountType = SocialAccountType.TYPE_GOOGLE.socialAccount
                    val mergeSocialAccountCompletable = SingleMap(
                            (connectSocialService as ConnectSocialServiceImpl).api.mergeSocialAccount(accountType, tokenId),
                            SocialAccountMapper.INSTANCE)

                    // This map runs on the io thread. It copies the mapped value into mergeResult
                    // and passes it on unchanged, so the success callback can hand it to
                    // onTokenSuccess.
                    val storedResult = SingleMap(mergeSocialAccountCompletable.subscribeOn(schedulerProvider.io())) { result ->
                        mergeResult = result
                        result
                    }

                    // sessionKept is set in doOnSuccess, before the switch to the ui scheduler, so
                    // it is already true when the dialog callback runs. Errors go to onError
                    // instead.
                    SingleDoOnSuccess(storedResult) { sessionKept = true }
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ onTokenSuccess(mergeResult) }, { onError(it) })
                            .also { compositeDisposable.add(it) }
                }
            }
        })

        val view = layoutInflater.inflate(R.layout.activity_shp_connect_login, null, false)
                ?: throw NullPointerException("rootView")
        val layout = view as RelativeLayout
        binding = ActivityBinding(layout, layout)
        setContentView(layout)

        supportActionBar?.hide()

        if (session.loginState.isLoggedIn()) {
            runOnUiThread {
            }

            // The sign-in starts 1000 ms after creation, posted through handler. onDestroy clears
            // the handler so that the delayed call cannot run on a destroyed activity.
            handler.postDelayed(
                    { googleSignInHelper!!.signIn(this@ShpConnectGoogleAccountActivity) },
                    DELAY_BEFORE_GOOGLE_SIGN_IN)

        } else {
            // Without a signed-in session there is nothing to merge into, so the activity closes.
            finish()
        }
    }

    override fun onDestroy() {
        // Unless the merge succeeded, the sign-in made here is undone through
        // identityManager.signOut(), with failures ignored.
        if (!sessionKept) {
            try {
                identityManager.signOut()
            } catch (e: Exception) {
                // a failed sign-out is ignored
            }
        }

        handler.removeCallbacksAndMessages(null)
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Shows a confirmation that cannot be cancelled; its OK button finishes the activity.
     */
    private fun onTokenSuccess(result: Any?) {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.text_thank_you))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.app_ok)) { _: DialogInterface, _: Int ->
                    finish()
                }
                .create()
                .show()
    }

    /**
     * Called when the merge fails. It signs out through identityManager, ignores any exception,
     * and closes the activity without reporting the error.
     */
    private fun onError(throwable: Throwable) {
        try {
            identityManager.signOut()
        } catch (e: Exception) {
            // a failed sign-out is ignored
        }

        finish()
    }

    override fun getHostActivity(): FragmentActivity = this

    companion object {
        private const val REQUEST_CODE_NONE = 0
        private const val DELAY_BEFORE_GOOGLE_SIGN_IN = 1_000L
    }
}
