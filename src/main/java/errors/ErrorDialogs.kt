/*
 * Turns failures from network and server calls into UI: it starts dedicated screens, opens dialogs
 * or shows a message dialog, and writes to a log when that fails. handleException sorts each
 * throwable by type and hands server and connectivity errors to handleServerException and
 * handleNoInternet. Message text comes from a string resource named "api_error_<code>_message",
 * with the server's own text as the fallback. Because this is a process-wide object, its three
 * flags are shared by every caller and suppress repeat screens. NetworkRetryCoroutine clears
 * networkErrorShown again.
 */
package errors

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.billing.ProductDetailsRequest
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.core.network.ShpInternetConnectionException
import com.peldarex.android.exceptions.ShpVersionExpiredException
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import app.error.ui.ErrorHandlerProvider
import navigation.ReportBlockingNavigator
import app.resources10.AnimationResIds
import app.resources10.StringResources
import session.PingSessionManager
import app.util.CommonUtils
import reflect.proxy.RxViews

object ErrorDialogs {

    @JvmField
    val logger: ProductDetailsRequest
    /**
     * Once set, the version-expired screen is not started again; nothing in this file clears it.
     */
    @JvmField
    var versionExpiredShown: Boolean = false
    /**
     * Blocks a second network-connection screen while true. NetworkRetryCoroutine clears it after
     * a successful ping and sets it again after a failed one.
     */
    @JvmField
    var networkErrorShown: Boolean = false
    // Set once an error handler took over; later server and network errors are then not shown
    @JvmField
    var errorHandled: Boolean = false

    init {
        // "ErrorDialogs" has 12 characters, so the tag is "shp_ErrorDialogs". Only names longer
        // than 26 are cut, and they keep 25 characters, so a 30-character name gives a
        // 29-character tag.
        val simpleName = ErrorDialogs::class.java.simpleName
        // Log tag is "shp_" plus the class name, cut short for long names
        val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        logger = ProductDetailsRequest(tag)
    }

    @JvmStatic
    fun getErrorText(activity: FragmentActivity, errorResult: ErrorResult): String {
        var fallback = ""
        return try {
            fallback = "${errorResult.code} ${errorResult.message}"
            getLocalizedErrorMessage(activity, errorResult).takeIf { it.isNotEmpty() } ?: errorResult.message
        } catch (e: Exception) {
            logger.logProductType()
            fallback
        }
    }

    @JvmStatic
    fun getFirstErrorMessage(activity: Activity, exception: ShpServerException): String {
        try {
            val errorResult = exception.serverErrors[0]
            return activity.resources.getText(activity.resources.getIdentifier("api_error_" + errorResult.code + "_message", "string", activity.packageName)) as String
        } catch (e: Exception) {
            logger.logProductType()
        }
        return ""
    }

    @JvmStatic
    fun getLocalizedErrorMessage(activity: FragmentActivity, errorResult: ErrorResult): String {
        try {
            return activity.resources.getText(activity.resources.getIdentifier("api_error_" + errorResult.code + "_message", "string", activity.packageName)) as String
        } catch (e: Exception) {
            logger.logProductType()
        }
        return ""
    }

    @JvmStatic
    fun handleServerException(activity: FragmentActivity, exception: ShpServerException, identityManager: PingSessionManager) {
        val serverErrors = exception.serverErrors
        try {
            // Built once and shared by every screen started below: a fade-in, with a no-move
            // animation for the screen being left.
            val compatBundle = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, AnimationResIds.no_move_animation).toBundle()
            serverErrors.forEach { result ->
                when (result.code) {
                    229, 231, 234 -> {
                        val emailActivity = Intent(activity, ShpLoginEmailVerificationActivity::class.java)
                        emailActivity.putExtra("error_code", result.code)
                        activity.startActivity(emailActivity, compatBundle)
                        return
                    }
                    241 -> {
                        // Uses the user and item carried in this error's data payload.
                        ReportBlockingNavigator.openReportUnjustifiedBlocking(activity, result.data.user.id, result.data.user.name, result.data.itemId)
                        return
                    }
                    204 -> {
                        val smsActivity = Intent(activity, SMSVerificationRequestActivity::class.java)
                        activity.startActivity(smsActivity, compatBundle)
                        return
                    }
                    203 -> {
                        // Ends the session before showing feedback type 2. Any dialog already
                        // tagged "dialogFeedback" is removed first, so the new one does not stack
                        // on an old one.
                        identityManager.invalidateSession()
                        var dialogFeedback = activity.supportFragmentManager
                                .findFragmentByTag("dialogFeedback") as CustomDialogFeedback?
                        if (dialogFeedback != null) {
                            val fm = activity.supportFragmentManager
                            val transaction = fm.beginTransaction()
                            transaction.remove(dialogFeedback)
                            transaction.commit()
                        }
                        dialogFeedback = CustomDialogFeedback()
                        dialogFeedback.feedbackType = 2
                        dialogFeedback.show(activity.getSupportFragmentManager(),
                                "dialogFeedback")
                        return
                    }
                    235 -> {
                        val newEmail = result.data.email
                        val emailConfirmationActivity = Intent(activity,
                                EmailConfirmationActivity::class.java)
                        emailConfirmationActivity.putExtra("errorCode", result.code)
                        emailConfirmationActivity.putExtra("EXTRA_USER_EMAIL", newEmail)
                        activity.startActivity(emailConfirmationActivity, compatBundle)
                        return
                    }
                    200 -> {
                        // A handler is used only when the application context provides one. It is
                        // looked up by code 200.
                        val errorTracker = activity.applicationContext as? ErrorHandlerProvider
                        val handlerRegistry = if (errorTracker != null) (errorTracker as PeldarexApplication).errorHandlerFactory else null
                        if (handlerRegistry != null) {
                            errorHandled = true
                            handlerRegistry.getHandler(result.code).handle(PeldarexError(), activity)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.logProductType()
        }

        // errorHandled is never cleared in this file. Once any code-200 handler has run, every
        // later server error in the process gets no dialog.
        if (ErrorDialogs.errorHandled) {
            return
        }

        try {
            // The exception's own error is used unless it is null or silent. Otherwise the first
            // non-silent server error is used. If every error is silent or the list is empty, no
            // dialog appears.
            val errorResult = exception.errorResult
                    ?.takeIf { !it.silent }
                    ?: serverErrors.firstOrNull { !it.silent }
            if (errorResult != null) {
                val message = getErrorText(activity, errorResult)
                RxViews.showMessageDialog(activity, message, errorResult.title, false, false)
            }
            ProductDetailsRequest.logSafely("Showing ShpServerException   ")
        } catch (e: Exception) {
            logger.logProductType()
        }
    }

    @JvmStatic
    fun handleException(activity: FragmentActivity, e: Throwable, identityManager: PingSessionManager) {
        try {
            when {
                e is ShpInternetConnectionException -> {
                    // The boolean result of handleNoInternet is not used here.
                    ErrorDialogs.handleNoInternet(activity, e as ShpInternetConnectionException)
                }
                e is ShpServerException -> {
                    handleServerException(activity, e as ShpServerException, identityManager)
                }
                e is ShpVersionExpiredException -> {
                    e as ShpVersionExpiredException
                    if (!ErrorDialogs.versionExpiredShown) {
                        activity.startActivity(Intent(activity, ShpErrorVersionExpiredActivity::class.java))
                    }
                    // Set whether or not the screen was started now, so the screen opens at most
                    // once per process.
                    ErrorDialogs.versionExpiredShown = true
                }
                else -> {
                    logger.logProductType()
                    val message = e.localizedMessage
                    RxViews.showMessageDialog(activity, if (TextUtils.isEmpty(message)) activity.resources.getString(StringResources.please_try_again) else message, null, false, false)
                }
            }
        } catch (inner: Exception) {
            ProductDetailsRequest.logSafely(" failed showing error: ")
        }
    }

    @JvmStatic
    fun handleNoInternet(activity: FragmentActivity, e: ShpInternetConnectionException?): Boolean {
        var shown = false
        e ?: return false
        if (errorHandled) {
            return false
        }
        if (!CommonUtils.isNetworkAvailable(activity)) {
            ProductDetailsRequest.logSafely("Showing network connectivity ")
            if (!networkErrorShown) {
                activity.startActivity(Intent(activity, ShpErrorNetworkConnectionActivity::class.java))
            }
            shown = true
            networkErrorShown = true
        }
        return shown
    }
}
