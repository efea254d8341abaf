/*
 * Turns a successful sign-up response into a SUCCESS StatusResult on the LiveData chosen by
 * fragmentIndex, using the same index map as SignUpErrorConsumer. Most indexes post true. Index 0,
 * the terms step, posts the ValidationType that decides which screen follows registration. Index 3
 * also stores the response's uiDict. Like the error path, it posts with setValue, so it must run
 * on the main thread.
 */
package app.registration

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.SignUpResponse
import io.reactivex.rxjava3.functions.Consumer

class SignUpResponseConsumer(
    val registrationViewModel: RegistrationViewModel,
    val fragmentIndex: Int) : Consumer<SignUpResponse> {


    override fun accept(signUpResponse: SignUpResponse) {
        when (fragmentIndex) {
            0 -> {
                val account = signUpResponse.account
                val validation: ValidationType
                // SMS takes priority. If SMS is not required but email is, an empty address gives
                // EMAIL_VALIDATION_WITH_INPUT, and a non-empty one is stored and gives
                // EMAIL_VALIDATION. If email is not required, or there is no account or no pending
                // validation, the result is PROFILE_PICTURE.
                if (account != null && account.hasPendingValidations()) {
                    if (account.pendingValidations.isSmsRequired) {
                        validation = ValidationType.SMS_VALIDATION
                    } else if (!account.pendingValidations.isEmailRequired || account.pendingValidations
                            .email.length != 0
                    ) {
                        if (!account.pendingValidations.isEmailRequired) {
                            validation = ValidationType.PROFILE_PICTURE
                        } else {
                            // The address is stored before the result is posted, so it is already
                            // set when setValue notifies observers.
                            registrationViewModel.pendingEmail =
                                account.pendingValidations.email
                            validation = ValidationType.EMAIL_VALIDATION
                        }
                    } else {
                        validation = ValidationType.EMAIL_VALIDATION_WITH_INPUT
                    }
                } else {
                    validation = ValidationType.PROFILE_PICTURE
                }
                registrationViewModel.newErrorEvents.setValue(
                    StatusResult<Any?>(
                        LoadState.SUCCESS,
                        validation
                    )
                )
            }

            1 -> registrationViewModel.smsState.setValue(
                StatusResult<Any?>(
                    LoadState.SUCCESS,
                    true
                )
            )
            2 -> registrationViewModel.passwordState.setValue(
                StatusResult<Any?>(
                    LoadState.SUCCESS,
                    true
                )
            )
            3 -> {
                // uiDict is stored before nameState is posted, so observers reading it during the
                // synchronous notification see the new value.
                registrationViewModel.uiDict = signUpResponse.uiDict
                registrationViewModel.nameState.setValue(
                    StatusResult<Any?>(
                        LoadState.SUCCESS,
                        true
                    )
                )
            }
            else -> registrationViewModel.emailState.setValue(
                StatusResult<Any?>(
                    LoadState.SUCCESS,
                    true
                )
            )
        }
    }
}
