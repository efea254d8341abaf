/*
 * Shows every error extracted from a throwable, then closes the activity. Each non-null error is
 * handled only while the activity is alive and is dispatched by code to a handler, a dialog or a
 * verification screen. Codes with a branch skip the message toast through continue, while other
 * codes, and any exception thrown while dispatching, fall through to a toast of the error's
 * message. For errors with codes 203 and 500, 203 shows the feedback dialog, 500 is toasted, and
 * then finish runs.
 */
package app.item.ui

import android.content.Intent
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import app.error.ui.ErrorHandlerProvider
import logging.ErrorLog
import app.resources5.MessageBroadcasts
import app.resources10.AnimationResIds
import app.util.CommonUtils

suspend fun ShpItemActivity.showErrorsSuspend(throwable: Throwable) {

        this.hideLoading()
        val errors: List<PeldarexError?> = CommonUtils.getErrors(throwable)
        for (e in errors) {
            val identityManager = this.pingSessionManager
            val logger = ErrorLog.logger
            if(!this.isFinishing && !this.isDestroyed && e != null) {
                try {
                    // Fade-in transition bundle shared by the screens started below.
                    val bundle = ActivityOptionsCompat.makeCustomAnimation(
                            (this), android.R.anim.fade_in, AnimationResIds.no_move_animation
                    ).toBundle()
                    when (e.code) {
                        200 -> {
                            val appContext = applicationContext
                            val factory = (appContext as? ErrorHandlerProvider)?.errorHandlerFactory
                            // Passes a fresh PeldarexError, not e, to the handler for this code.
                            // Nothing happens if the application provides no factory.
                            factory?.getHandler(e.code)?.handle(PeldarexError(), this)
                            continue
                        }

                        203 -> {
                            // Invalidates the session before showing feedback type 2; any dialog
                            // already under the same tag is removed first so only one is shown.
                            identityManager.invalidateSession()
                            val fragmentManager = supportFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            var dialogFeedback =
                                    fragmentManager.findFragmentByTag("dialogFeedback") as CustomDialogFeedback?
                            if (dialogFeedback != null) {
                                fragmentTransaction.remove(dialogFeedback)
                                fragmentTransaction.commit()
                            }
                            dialogFeedback = CustomDialogFeedback()
                            dialogFeedback.feedbackType = 2
                            val tag = "dialogFeedback"
                            dialogFeedback.show(fragmentManager, tag)
                            continue
                        }

                        204 -> {
                            startActivity(
                                Intent(this, SMSVerificationRequestActivity::class.java),
                                bundle
                            )
                            continue
                        }

                        229, 231, 234 -> {

                            val phoneNumberIntent = Intent(this, ShpLoginEmailVerificationActivity::class.java)
                            // These three codes share one screen, which receives the code under
                            // the error_code extra key.
                            phoneNumberIntent.putExtra("error_code", e.code)
                            startActivity(phoneNumberIntent, bundle)
                            continue
                        }

                        235 -> {

                            val registrationEmailIntent = Intent(this, EmailConfirmationActivity::class.java)
                            // This screen reads the code under errorCode, a different key from the
                            // one used above.
                            registrationEmailIntent.putExtra("errorCode", e.code)
                            startActivity(registrationEmailIntent, bundle)
                            continue
                        }
                    }
                } catch (ex: Exception) {
                    logger.reportError()
                }

                // Other codes, and failures above, fall back to showing the error message
                try {
                    var message = ""
                    if (!TextUtils.isEmpty(message)) {
                        MessageBroadcasts.showMessageToast(this, message)
                    } else {

                        try {
                            message = e.message
                        } catch (ex: Exception) {
                            logger.reportError()
                        }

                        // An empty message shows no toast, so the error passes without notice.
                        if (message.isNotEmpty()) {
                            MessageBroadcasts.showMessageToast(this, message)
                        }
                    }
                } catch (ex: Exception) {
                    logger.reportError()
                }
            }
        }
        // Runs after the loop in every case, even when no errors were extracted or none were
        // shown.
        this.finish()
}
