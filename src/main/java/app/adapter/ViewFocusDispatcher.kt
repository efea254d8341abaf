/*
 * Routes a single focus-change callback to one of several screen-specific reactions, chosen by the
 * integer kind fixed at construction, with the target cast to the type that branch expects. Some
 * branches show or hide a validation error on a text input layout, reading the delegate's current
 * validation result at the moment focus changes. Others forward the focus flag to a stored
 * callback, hide the soft keyboard, start a saved-credential request or launch an email sign-up.
 * Each branch assumes its target has the matching type, and a mismatched target makes the cast
 * throw.
 */
package app.adapter

import android.view.View
import android.widget.EditText
import android.widget.SearchView
import com.adyen.checkout.blik.internal.ui.view.BlikView
import com.adyen.checkout.card.internal.ui.view.StoredCardView
import com.adyen.checkout.mbway.internal.ui.view.MbWayView
import com.google.android.material.internal.ViewUtils
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.feature.listing.ui.DescriptionView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.listing.ui.UnitValueView
import com.peldarex.android.feature.usersupport.ui.EmailDescriptionView
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.onboarding.registration.Step3NameFragment
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.registration.RegistrationCallback
import app.registration.SignUpErrorConsumer
import app.registration.SignUpResponseConsumer
import app.compat.ViewUtils2
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.adyen.checkout.ui.core.internal.ui.model.Validation
import com.adyen.checkout.ui.core.internal.util.hideError
import com.adyen.checkout.ui.core.internal.util.showError

/**
 * Focus listener shared by several views and screens: [kind] selects the reaction and [target]
 * is the object it acts on.
 */
class ViewFocusDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnFocusChangeListener {

    /**
     * Each branch casts target on every call, so a dispatcher built with a kind whose expected
     * type differs from the target's fails at the first focus change rather than at construction.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val cardView = target as StoredCardView
                // The result is read on every call, before the branch, so the error shown on focus
                // loss reflects the delegate's state at that instant; a Valid result leaves any
                // existing error untouched.
                val validationResult = cardView.cardDelegate.outputData.securityCodeState.validation
                val binding = cardView.binding
                // Gaining focus always hides the security code layout's error; losing focus only
                // acts when the result is Invalid.
                if (hasFocus) {
                    val textInputLayoutSecurityCode = binding.textInputLayoutSecurityCode as TextInputLayout
                    textInputLayoutSecurityCode.hideError()
                } else if (validationResult is Validation.Invalid) {
                    val textInputLayoutSecurityCode = binding.textInputLayoutSecurityCode as TextInputLayout
                    textInputLayoutSecurityCode.showError(cardView.localizedContext.getString(validationResult.reason))
                }
            }
            // The listener property may be null, in which case the focus change is ignored.
            1 -> {
                (target as DescriptionView).focusChangedListener?.invoke(hasFocus)
            }
            // A null target is allowed here and simply does nothing; a non-null target that is not
            // a function fails the cast.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as ((Boolean) -> Unit)?
                listener?.invoke(hasFocus)
            }
            3 -> {
                // No reaction to focus changes.
                target as UnitValueSecureDeliveryView
            }
            4 -> {
                // No reaction to focus changes.
                target as UnitValueView
            }
            5 -> {
                if (!hasFocus) {
                    target as FormInputView
                }
            }
            6 -> {
                // No reaction to focus changes.
                target as PhoneInputView
            }
            7 -> {
                if (!hasFocus) {
                    // The keyboard is hidden using the view that just lost focus, and only on
                    // loss, so gaining focus never touches it.
                    val activity = target as ShpRatingActivity
                    ViewUtils2.hideKeyboard(activity, view)
                }
            }
            8 -> {
                val fragment = target as Step3NameFragment
                val editText = view as? EditText
                // Nothing happens when focus is gained or when the view is not an EditText; the
                // sign-up starts only as the name field loses focus.
                if (editText != null && !hasFocus) {
                    val activity = fragment.activity
                    val callback = activity as? RegistrationCallback
                    // An activity that is not a RegistrationCallback is skipped silently, but one
                    // that is must also be an EmailRegistrationActivity, or the cast below throws.
                    if (callback != null) {
                        val firstName = editText.text.toString()
                        val viewModel = (callback as EmailRegistrationActivity).viewModel
                        // The loading state is published before the request is built, so observers
                        // see it even if the sign-up completes quickly.
                        viewModel.passwordState.value = StatusResult(LoadState.LOADING, null, null, 4)
                        val type = SignUpType.EMAIL
                        // Email and password fall back to empty strings when registrationData
                        // holds no value, so the request is still sent.
                        val email = viewModel.registrationData.value?.email ?: ""
                        val password = viewModel.registrationData.value?.password ?: ""
                        val data = UserSignupData(email, password, firstName, firstName)
                        // Work runs on the provider's io scheduler while both consumers run on the
                        // main thread, where they can update the view model's state.
                        val disposable: Disposable = viewModel.signUpRepository.signUp(type, data)
                            .subscribeOn(viewModel.schedulerProvider.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SignUpResponseConsumer(viewModel, 2), SignUpErrorConsumer(viewModel, 2))
                        // Adding to the composite lets disposing compositeDisposable cancel a
                        // sign-up that is still running.
                        viewModel.compositeDisposable.add(disposable)
                    }
                }
            }
            9 -> {
                (target as EmailDescriptionView).onDescriptionFocusChanged?.invoke(hasFocus)
            }
            10 -> {
                // material's DateSelector.showKeyboardWithAutoHideBehavior listener: the keyboard
                // hides once none of the fields has focus.
                @Suppress("UNCHECKED_CAST")
                if ((target as Array<EditText>).none { it.hasFocus() }) ViewUtils.hideKeyboard(view, false)
            }
            11 -> {
                val mbWayView = target as MbWayView
                // outputDataFlow.value is the delegate's current output, so the check uses the
                // latest phone number state rather than a stored copy.
                val validationResult = mbWayView.delegate.outputDataFlow.value.mobilePhoneNumberFieldState.validation
                val binding = mbWayView.binding
                if (hasFocus) {
                    (binding.textInputLayoutMobileNumber as TextInputLayout).hideError()
                } else if (validationResult is Validation.Invalid) {
                    val textInputLayout = binding.textInputLayoutMobileNumber as TextInputLayout
                    textInputLayout.showError(mbWayView.localizedContext.getString(validationResult.reason))
                }
            }
            12 -> {
                val blikView = target as BlikView
                // The result is expected to be either Valid or Invalid, since every non-Valid
                // result is cast to Invalid below.
                val validationResult = blikView.blikDelegate.outputData.blikCodeField.validation
                val binding = blikView.binding
                if (hasFocus) {
                    val textInputLayoutBlikCode = binding.textInputLayoutBlikCode as TextInputLayout
                    textInputLayoutBlikCode.hideError()
                } else if (validationResult !is Validation.Valid) {
                    val error = validationResult as Validation.Invalid
                    val textInputLayoutBlikCode = binding.textInputLayoutBlikCode as TextInputLayout
                    textInputLayoutBlikCode.showError(blikView.localizedContext.getString(error.reason))
                }
            }
            13 -> {
                if (hasFocus) {
                    val activity = target as LoginOrRegisterActivity
                    // Clearing autoRequestEnabled before the request means only the first
                    // qualifying focus gain triggers it; isRequesting keeps a focus gain during an
                    // active request from starting another.
                    if (activity.autoRequestEnabled && !activity.isRequesting) {
                        activity.autoRequestEnabled = false
                        activity.requestSavedCredential()
                    }
                }
            }
            14 -> {
                // No reaction to focus changes.
                target as ShpLoginSmsVerificationActivity
            }
            else -> {
                (target as SearchView).isSelected = hasFocus
            }
        }
    }
}
