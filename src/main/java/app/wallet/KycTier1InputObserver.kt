/*
 * Drives the KYC tier 1 input form in both directions, and the constructor's kind fixes one role
 * per instance. Kind 0 copies a TransferKYC into the form views and builds the bank-account status
 * row. Kind 1 puts server validation errors on their fields and focuses one of them, kind 2 copies
 * a country's dial prefix into the phone view, and kind 3 toggles the link button. Kinds 4 to 10,
 * and any kind above 10, write one edited value into the view model's KYC and post it to kycValue.
 * All branches reach views through fragment.binding!!, so a call while the binding is null throws.
 */
package app.wallet

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.binding2.MultiStateItemBinding
import app.compat.ViewUtils2
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources7.ColorResources
import app.resources7.DrawableIds
import app.resources7.ResourceIds
import app.resources7.StringResources
import app.ui.binding.MultiLayoutBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.wallet.BankAccountStatus
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.elisa.address.CountrySelectionView
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment
import errors.ErrorUtils
import java.util.concurrent.TimeUnit
import db.bindToLifecycle
import reviews.ReviewActionConsumer

// Observer for the KYC tier 1 input form; kind selects which value is handled.
class KycTier1InputObserver(
    private val fragment: KYCTier1InputFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Dispatches on kind, not on the value's type, so each instance must receive only the value
     * type its kind expects; any other value fails the cast with ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Nullable cast: a null KYC is ignored and the form stays as it is.
                val sellerKYC = value as TransferKYC?
                if (sellerKYC != null) {
                    // Each tag is read with a nullable String cast, so a tag of another type
                    // throws instead of being skipped.
                    val email = sellerKYC.email.tag as String?
                    val formInputViewEmail = fragment.binding!!.emailView as FormInputView
                    // A null tag leaves the field's current text in place, but editability is
                    // still applied below; each text field repeats this pattern.
                    if (email != null) {
                        // Publishing is off only for the programmatic set and is turned back on
                        // right after, so filling the field from the model is not reported as a
                        // value change while later typing still is.
                        formInputViewEmail.setShouldPublishValueChange(false)
                        formInputViewEmail.setInputValue(email)
                        formInputViewEmail.setShouldPublishValueChange(true)
                    }
                    // The model entry's isEnabled flag decides whether the user may edit this
                    // field.
                    formInputViewEmail.setEditable(sellerKYC.email.isEnabled)

                    val firstName = sellerKYC.firstName.tag as String?
                    val formInputViewFirstName = fragment.binding!!.firstNameView as FormInputView
                    if (firstName != null) {
                        formInputViewFirstName.setShouldPublishValueChange(false)
                        formInputViewFirstName.setInputValue(firstName)
                        formInputViewFirstName.setShouldPublishValueChange(true)
                    }
                    formInputViewFirstName.setEditable(sellerKYC.firstName.isEnabled)

                    val lastName = sellerKYC.lastName.tag as String?
                    val formInputViewLastName = fragment.binding!!.lastNameView as FormInputView
                    if (lastName != null) {
                        formInputViewLastName.setShouldPublishValueChange(false)
                        formInputViewLastName.setInputValue(lastName)
                        formInputViewLastName.setShouldPublishValueChange(true)
                    }
                    formInputViewLastName.setEditable(sellerKYC.lastName.isEnabled)

                    val street = sellerKYC.street.tag as String?
                    val formInputViewStreet = fragment.binding!!.streetView as FormInputView
                    if (street != null) {
                        formInputViewStreet.setShouldPublishValueChange(false)
                        formInputViewStreet.setInputValue(street)
                        formInputViewStreet.setShouldPublishValueChange(true)
                    }
                    formInputViewStreet.setEditable(sellerKYC.street.isEnabled)

                    val houseNumber = sellerKYC.houseNumber.tag as String?
                    val formInputViewHouseNumber = fragment.binding!!.houseNumberView as FormInputView
                    if (houseNumber != null) {
                        formInputViewHouseNumber.setShouldPublishValueChange(false)
                        formInputViewHouseNumber.setInputValue(houseNumber)
                        formInputViewHouseNumber.setShouldPublishValueChange(true)
                    }
                    formInputViewHouseNumber.setEditable(sellerKYC.houseNumber.isEnabled)

                    val postcode = sellerKYC.postcode.tag as String?
                    val formInputViewPostCode = fragment.binding!!.postCodeView as FormInputView
                    if (postcode != null) {
                        formInputViewPostCode.setShouldPublishValueChange(false)
                        formInputViewPostCode.setInputValue(postcode)
                        formInputViewPostCode.setShouldPublishValueChange(true)
                    }
                    formInputViewPostCode.setEditable(sellerKYC.postcode.isEnabled)

                    val city = sellerKYC.city.tag as String?
                    val formInputViewCity = fragment.binding!!.cityView as FormInputView
                    if (city != null) {
                        formInputViewCity.setShouldPublishValueChange(false)
                        formInputViewCity.setInputValue(city)
                        formInputViewCity.setShouldPublishValueChange(true)
                    }
                    formInputViewCity.setEditable(sellerKYC.city.isEnabled)

                    val country = sellerKYC.country.tag as String?
                    val countrySelectionViewCountry = fragment.binding!!.countryView as CountrySelectionView
                    if (country != null) {
                        countrySelectionViewCountry.setCountry(country)
                    }
                    // The country picker is made editable in every case, whatever the model's
                    // isEnabled says, unlike the text fields above.
                    countrySelectionViewCountry.setEditable(true)

                    val phoneNumber = sellerKYC.phoneNumber.tag as String?
                    val phoneNumberView = fragment.binding!!.phoneNumberView as PhoneInputView
                    if (phoneNumber != null) {
                        // The phone view has its own publish switch, wrapped the same way; no
                        // editability is set for it.
                        phoneNumberView.setShouldPublishPhoneNumberChanged(false)
                        phoneNumberView.setPhoneNumber(phoneNumber)
                        phoneNumberView.setShouldPublishPhoneNumberChanged(true)
                    }
                    // The dial code is applied apart from the number, so a null code keeps the
                    // view's existing prefix even when the number changes.
                    val phoneCountryCode = sellerKYC.phoneCountryCode.tag as String?
                    if (phoneCountryCode != null) {
                        phoneNumberView.setDialCode(phoneCountryCode)
                    }

                    // Here an empty string is skipped as well as null, so a blank date leaves the
                    // view's current text; KycTier1DateSetListener writes this entry in yyyy-MM-dd
                    // form.
                    val dateOfBirth = sellerKYC.dateOfBirth.tag as String?
                    if (dateOfBirth != null && dateOfBirth.length > 0) {
                        (fragment.binding!!.dateOfBirthView as CountrySelectionView).setCountry(dateOfBirth)
                    }

                    // PENDING, CONFIRMED and ERROR all hide the bank-details header and info and
                    // show the multi-state row; any other status, including a null tag, does the
                    // reverse. The three branches differ only in the status text and in what the
                    // row's third child does when clicked.
                    when (sellerKYC.status.tag as BankAccountStatus?) {
                        BankAccountStatus.PENDING -> {
                            CommonUtils.setVisibleOrGone(fragment.binding!!.root.findViewById<TextView>(ResourceIds.bankDetails), false)
                            CommonUtils.setVisibleOrGone(fragment.binding!!.bankDetailsInfo, false)
                            val multiStateItemBinding = fragment.binding!!.content as MultiLayoutBinding
                            CommonUtils.setVisibleOrGone(multiStateItemBinding.root, true)
                            (multiStateItemBinding.secondChild as TextView).setText(StringResources.pending)
                            val button = multiStateItemBinding.thirdChild as TextView
                            // The pending row shows a clock icon with empty text in place of a
                            // labelled button.
                            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_clock_24, 0)
                            button.setText(StringResources.empty_string)
                            // throttleFirst passes only the first click in each 2000 ms window, so
                            // a double tap triggers the action once; the context is cast with as?,
                            // so the owner given to bindToLifecycle is null when the context is
                            // not a LifecycleOwner.
                            button.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(ReviewActionConsumer(button, 10))
                                .bindToLifecycle((button.context as? LifecycleOwner))
                        }
                        BankAccountStatus.CONFIRMED -> {
                            // A missing label falls back to an empty string, so the status text is
                            // cleared and no old label stays.
                            val label = (sellerKYC.label.tag as String?) ?: ""
                            CommonUtils.setVisibleOrGone(fragment.binding!!.root.findViewById<TextView>(ResourceIds.bankDetails), false)
                            CommonUtils.setVisibleOrGone(fragment.binding!!.bankDetailsInfo, false)
                            val multiStateItemBinding = fragment.binding!!.content as MultiLayoutBinding
                            CommonUtils.setVisibleOrGone(multiStateItemBinding.root, true)
                            (multiStateItemBinding.secondChild as TextView).text = label
                            val button = multiStateItemBinding.thirdChild as TextView
                            ViewUtils2.setText(button, fragment.getString(StringResources.Edit))
                            button.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(KycTier1Listener<Unit>(button, fragment, 3))
                                .bindToLifecycle((button.context as? LifecycleOwner))
                        }
                        BankAccountStatus.ERROR -> {
                            CommonUtils.setVisibleOrGone(fragment.binding!!.root.findViewById<TextView>(ResourceIds.bankDetails), false)
                            CommonUtils.setVisibleOrGone(fragment.binding!!.bankDetailsInfo, false)
                            val multiStateItemBinding = fragment.binding!!.content as MultiLayoutBinding
                            CommonUtils.setVisibleOrGone(multiStateItemBinding.root, true)
                            val textViewStatus = multiStateItemBinding.secondChild as TextView
                            textViewStatus.text = fragment.getString(StringResources.failed_to_link_account)
                            ViewUtils2.setTextColorResource(textViewStatus, ColorResources.red_200)
                            val button = multiStateItemBinding.thirdChild as TextView
                            ViewUtils2.setText(button, fragment.getString(StringResources.try_again))
                            button.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(KycTier1Listener<Unit>(button, fragment, 4))
                                .bindToLifecycle((button.context as? LifecycleOwner))
                        }
                        else -> {
                            val multiStateItemBinding = fragment.binding!!.content as MultiLayoutBinding
                            CommonUtils.setVisibleOrGone(multiStateItemBinding.root, false)
                            CommonUtils.setVisibleOrGone(fragment.binding!!.root.findViewById<TextView>(ResourceIds.bankDetails), true)
                            CommonUtils.setVisibleOrGone(fragment.binding!!.bankDetailsInfo, true)
                        }
                    }
                }
            }
            1 -> {
                // Only ERROR results are handled; null, loading and success values leave any field
                // errors already shown untouched.
                val statusResult = value as StatusResult<*>?
                if (statusResult != null && statusResult.state == LoadState.ERROR) {
                    // Each error goes by its invalidFieldId to the view for that field and is
                    // marked retryable. Ids not listed, and null ids, are skipped: they are
                    // neither shown nor marked. Both country ids go to the country picker, and
                    // date of birth uses the variant that keeps the hint visible.
                    for (peldarexError in statusResult.errors) {
                        when (peldarexError.invalidFieldId) {
                            "first_name" -> {
                                (fragment.binding!!.firstNameView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "last_name" -> {
                                (fragment.binding!!.lastNameView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "country" -> {
                                (fragment.binding!!.countryView as CountrySelectionView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "house_number" -> {
                                (fragment.binding!!.houseNumberView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "street" -> {
                                (fragment.binding!!.streetView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "postcode" -> {
                                (fragment.binding!!.postCodeView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "city" -> {
                                (fragment.binding!!.cityView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "country_code" -> {
                                (fragment.binding!!.countryView as CountrySelectionView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "phone_country_code", "phone" -> {
                                // Errors for the phone number and for its dial code share one
                                // phone input view, so both ids show on the same view.
                                val message = peldarexError.getDisplayMessage(fragment.getContext()).toString()
                                peldarexError.retryable = true
                                (fragment.binding!!.phoneNumberView as PhoneInputView).setError(message)
                            }
                            "email" -> {
                                (fragment.binding!!.emailView as FormInputView).setErrorState(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                            "dob" -> {
                                (fragment.binding!!.dateOfBirthView as CountrySelectionView).setErrorStateWithHintVisible(peldarexError.getDisplayMessage(fragment.getContext()).toString())
                                peldarexError.retryable = true
                            }
                        }
                    }
                    // After all errors are shown, only one view gets focus: firstErrorField picks
                    // one field name from the fragment's list and the errors, and null means focus
                    // does not change. The cast assumes getMoreMapValue holds a list of strings.
                    val field = ErrorUtils.firstErrorField(fragment.getMoreMapValue as List<String>, statusResult.errors)
                    if (field != null) {
                        // Same id-to-view mapping as above, so a new field must be added to both
                        // when blocks.
                        when (field) {
                            "first_name" -> (fragment.binding!!.firstNameView as FormInputView).requestFocus()
                            "last_name" -> (fragment.binding!!.lastNameView as FormInputView).requestFocus()
                            "country" -> (fragment.binding!!.countryView as CountrySelectionView).requestFocus()
                            "country_code" -> (fragment.binding!!.countryView as CountrySelectionView).requestFocus()
                            "house_number" -> (fragment.binding!!.houseNumberView as FormInputView).requestFocus()
                            "street" -> (fragment.binding!!.streetView as FormInputView).requestFocus()
                            "postcode" -> (fragment.binding!!.postCodeView as FormInputView).requestFocus()
                            "city" -> (fragment.binding!!.cityView as FormInputView).requestFocus()
                            "phone_country_code", "phone" -> (fragment.binding!!.phoneNumberView as PhoneInputView).requestFocus()
                            "email" -> (fragment.binding!!.emailView as FormInputView).requestFocus()
                            "dob" -> (fragment.binding!!.dateOfBirthView as CountrySelectionView).requestFocus()
                        }
                    }
                }
            }
            2 -> {
                // A null country is ignored; otherwise the phone view's dial code follows the
                // chosen country's prefix.
                val selectedCountry = value as Country?
                if (selectedCountry != null) {
                    (fragment.binding!!.phoneNumberView as PhoneInputView).setDialCode(selectedCountry.phonePrefix)
                }
            }
            // value as Boolean is a non-null cast, so a null value throws here.
            3 -> {
                // True (loading) hides the link-bank-account button.
                fragment.binding!!.linkBankAccountButton.setVisibility(if (value as Boolean) View.GONE else View.VISIBLE)
            }
            4 -> {
                // Non-null cast: a null edit throws. The value goes into the entry's tag and the
                // KYC read back from getKyc() is posted; postValue delivers later on the main
                // thread, and if several posts land before delivery, observers receive only the
                // last.
                fragment.viewModel.getKyc().email.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            5 -> {
                // Kinds 5 to 10 repeat this for first name, last name, street, house number,
                // postcode and city.
                fragment.viewModel.getKyc().firstName.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            6 -> {
                fragment.viewModel.getKyc().lastName.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            7 -> {
                fragment.viewModel.getKyc().street.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            8 -> {
                fragment.viewModel.getKyc().houseNumber.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            9 -> {
                fragment.viewModel.getKyc().postcode.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            10 -> {
                fragment.viewModel.getKyc().city.tag = value as String
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
            else -> {
                // Every kind above 10 lands here and stores a phone number; any CharSequence is
                // accepted and copied to a String first.
                fragment.viewModel.getKyc().phoneNumber.tag = (value as CharSequence).toString()
                fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
            }
        }
    }
}
