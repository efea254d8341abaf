/*
 * An Rx success consumer that passes a sign-up response and the original sign-up data to
 * activity.handleSignUpResponse. Mode 0 reports GOOGLE, and any other mode reports FACEBOOK;
 * LoginFlowHandler.onSuccess uses mode 1.
 */
package app.login

import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.ui.login.LoginActivity
import io.reactivex.rxjava3.functions.Consumer

class SignUpResponseConsumer(
    val activity: LoginActivity,
    val signUpData: UserSignupData,
    val mode: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        if (mode != 0) {
            // o must be a SignUpResponse, or the cast throws ClassCastException.
            activity.handleSignUpResponse(
                o as SignUpResponse,
                signUpData,
                SignUpType.FACEBOOK
            )
        } else {
            activity.handleSignUpResponse(
                o as SignUpResponse,
                signUpData,
                SignUpType.GOOGLE
            )
        }
    }
}
