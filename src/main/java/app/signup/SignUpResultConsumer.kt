package app.signup

import app.help.viewmodel.RatingViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import io.reactivex.rxjava3.functions.Consumer

/**
 * Posts a finished sign-up to the login view model's status as SUCCESS with the response, the
 * entered data and the sign-up type; the login screen's status observer then handles it. Type 1 is
 * an Apple sign-up; any other type is a Google one.
 */
class SignUpResultConsumer(
    val type: Int,
    val viewModel: RatingViewModel,
    val signUpData: UserSignupData
) : Consumer<SignUpResponse> {

    override fun accept(response: SignUpResponse) {
        val method = if (type == 1) SignUpType.APPLE else SignUpType.GOOGLE
        viewModel.errorState.value = StatusResult(LoadState.SUCCESS, Triple(response, signUpData, method))
    }
}
