/*
 * Holds sign-up state shared by the onboarding screens. concurrentlyPostRegistrationInfo sends the
 * user's data, with consent set, to the injected service and reports progress on
 * registrationState. finishSignup closes an activity with an OK result. If no service is set,
 * posting does nothing, and if no state is set, the post still runs but nothing is reported.
 */
package app.onboarding.signup

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.dispatch.SignUpRepository
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.profilepicture.ProfilePictureActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SignupResult {

    var resultData: Intent? = null

    /** The sign-up service that the consent screen's injector hands on; without it nothing is posted. */
    var signUpService: SignUpRepository? = null
    /**
     * This type is sent with every post unless a caller sets it first.
     */
    var signUpType: SignUpType = SignUpType.EMAIL
    /** The consent screen's state: LOADING, then SUCCESS (whether an account came back) or ERROR. */
    var registrationState: MutableLiveData<StatusResult<*>>? = null

    /** Posts the registration with the terms accepted, reporting on [registrationState]. */
    fun concurrentlyPostRegistrationInfo(data: UserSignupData) {
        val service = signUpService ?: return
        val state = registrationState
        state?.value = StatusResult(LoadState.LOADING, null)
        // Consent is written into the caller's own data object before sending.
        data.userConsent = true
        // The request runs on the io scheduler and results come back on the main thread, which is
        // required when setting LiveData.value directly.
        service.signUp(signUpType, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state?.value = StatusResult(LoadState.SUCCESS, it.account != null) },
                { state?.value = StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it)) }
            )
    }

    fun finishSignup(fromActivity: Activity, result: Intent?) {
        resultData = result
        if (fromActivity is ProfilePictureActivity) {
            // Only the profile picture screen announces that sign-up or sign-in is done.
            MessageBroadcasts.broadcastMessage(fromActivity, "user_signup_or_signin_done")
        }
        // With no result, a new Intent flagged result-extra-signup-done is sent so the caller
        // still learns that sign-up finished.
        val resultToSend = result ?: Intent().apply {
            putExtra("result-extra-signup-done", true)
        }
        fromActivity.setResult(Activity.RESULT_OK, resultToSend)
        resultData = null
        fromActivity.finish()
    }
}
