/*
 * Applies LiveData and input events to the bank-account bottom sheet. Versions 0 to 2 take text
 * from the IBAN, sort code and account number inputs, store it on the view model's TransferKYC and
 * post it. Version 3 renders a posted TransferKYC into the form. Version 4 reacts to load status
 * by toggling the link button, dismissing the sheet, or showing field errors, a dialog and focus.
 * Any other version switches which account inputs are visible.
 */
package bankaccount.sheet

import app.error.ErrorUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.location.pointofsale.DismissClickListener
import app.resources7.StringResources
import app.ui.ViewFocus
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet

// _version selects which of the sheet's observers this instance acts as.
internal class BankSheetCallbackHandler(
    private val sheet: BankAccountBottomSheet,
    private val _version: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (_version) {
            0 -> {
                // Each text case reads the current TransferKYC, or a new empty one when none is
                // set. It sets one tag and posts that object, so the form is rendered again
                // through transferKycView's observers.
                val s = value as String
                sheet.getBankAccountViewModel().apply {
                    val kyc = getTransferKyc()
                    kyc.iban.tag = s
                    transferKycView.postValue(kyc)
                }
            }
            1 -> {
                val s = value as String
                sheet.getBankAccountViewModel().apply {
                    val kyc = getTransferKyc()
                    kyc.sortCode.tag = s
                    transferKycView.postValue(kyc)
                }
            }
            2 -> {
                val s = value as String
                sheet.getBankAccountViewModel().apply {
                    val kyc = getTransferKyc()
                    kyc.accountNumber.tag = s
                    transferKycView.postValue(kyc)
                }
            }
            3 -> {
                // A null TransferKYC is ignored, and the form keeps what it shows.
                val transferKyc = value as TransferKYC?
                if (transferKyc != null) {
                    val firstName = transferKyc.firstName.tag as String?
                    val lastName = transferKyc.lastName.tag as String?
                    val name = "$firstName $lastName"
                    // binding!! throws if the sheet's view is already gone when the value arrives.
                    val b = sheet.binding!!
                    (b.firstView as FormInputView).apply {
                        // Value publishing is off only while the text is written, then turned back
                        // on. The same pattern is used for every field below.
                        setShouldPublishValueChange(false)
                        setInputValue(name)
                        setShouldPublishValueChange(true)
                        // The name field is always locked, while the other fields take their
                        // editability from the KYC.
                        setEditable(false)
                    }
                    // A null tag leaves the field's current text as it is. Editability is still
                    // set from the field's isEnabled flag each time.
                    val accNumber = transferKyc.accountNumber.tag as String?
                    if (accNumber != null) {
                        (b.accountNumberView as FormInputView).apply {
                            setShouldPublishValueChange(false)
                            setInputValue(accNumber)
                            setShouldPublishValueChange(true)
                        }
                    }
                    (b.accountNumberView as FormInputView).setEditable(transferKyc.accountNumber.isEnabled)
                    val sortCode = transferKyc.sortCode.tag as String?
                    if (sortCode != null) {
                        (b.sortCodeView as FormInputView).apply {
                            setShouldPublishValueChange(false)
                            setInputValue(sortCode)
                            setShouldPublishValueChange(true)
                        }
                    }
                    (b.sortCodeView as FormInputView).setEditable(transferKyc.sortCode.isEnabled)
                    val iban = transferKyc.iban.tag as String?
                    if (iban != null) {
                        (b.ibanView as FormInputView).apply {
                            setShouldPublishValueChange(false)
                            setInputValue(iban)
                            setShouldPublishValueChange(true)
                        }
                    }
                    (b.ibanView as FormInputView).setEditable(transferKyc.iban.isEnabled)
                }
            }
            4 -> {
                // A null status matches no branch and is ignored. So is any LoadState other than
                // the three listed.
                val state = value as StatusResult<*>?
                when (state?.state) {
                    LoadState.SUCCESS -> {
                        sheet.updateLinkButton(false)
                        // dismissAllowingStateLoss lets the sheet close even after its state has
                        // been saved.
                        sheet.dismissAllowingStateLoss()
                    }
                    LoadState.LOADING -> {
                        sheet.updateLinkButton(true)
                    }
                    LoadState.ERROR -> {
                        sheet.updateLinkButton(false)
                        @Suppress("UNCHECKED_CAST")
                        val errors = state.errors as MutableList<PeldarexError>
                        // Only non-retryable errors that name an invalid field are shown inline.
                        // The cast assumes every entry is a PeldarexError.
                        val fieldErrors = errors.filter {
                            !it.retryable && it.hasInvalidField()
                        }.toMutableList()
                        for (fieldError in fieldErrors) {
                            when (fieldError.invalidFieldId) {
                                "account_number" -> {
                                    val view = sheet.binding!!.accountNumberView as FormInputView
                                    view.setErrorState(fieldError.getDisplayMessage(sheet.requireContext()).toString())
                                    // Marking the error retryable means a later pass over the same
                                    // error objects, such as the status being delivered again,
                                    // skips it. Field ids other than the three handled here stay
                                    // unmarked.
                                    fieldError.retryable = true
                                }
                                "sort_code" -> {
                                    val view = sheet.binding!!.sortCodeView as FormInputView
                                    view.setErrorState(fieldError.getDisplayMessage(sheet.requireContext()).toString())
                                    fieldError.retryable = true
                                }
                                "iban" -> {
                                    val view = sheet.binding!!.ibanView as FormInputView
                                    view.setErrorState(fieldError.getDisplayMessage(sheet.requireContext()).toString())
                                    fieldError.retryable = true
                                }
                            }
                        }

                        // At most one dialog is shown: the first non-retryable error that is tied
                        // to no field.
                        val error = errors.firstOrNull {
                            !it.retryable && !it.hasInvalidField()
                        }
                        error?.let { err ->
                            MaterialAlertDialogBuilder(sheet.requireContext())
                                .setTitle(err.title)
                                .setMessage(err.message)
                                .setNegativeButton(StringResources.OK, DismissClickListener(19))
                                .create()
                                .show()
                        }

                        // Focus goes to whichever field findInvalidField picks from the errors and
                        // the sheet's settings. Any id outside the three known fields gets no
                        // focus.
                        val invalidFieldId =
                            ErrorUtils.findInvalidField(sheet.settingsLazy.value, errors)
                        if (invalidFieldId != null) {
                            when (invalidFieldId) {
                                "account_number" -> {
                                    val view = sheet.binding!!.accountNumberView as FormInputView
                                    ViewFocus.focus(view)
                                }
                                "sort_code" -> {
                                    val view = sheet.binding!!.sortCodeView as FormInputView
                                    ViewFocus.focus(view)
                                }
                                "iban" -> {
                                    val view = sheet.binding!!.ibanView as FormInputView
                                    ViewFocus.focus(view)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // true shows the sort code and account number and hides the IBAN. false does the
                // reverse, so only one account format is on screen.
                val saveEnabled = value as Boolean
                val b = sheet.binding!!
                CommonUtils.setVisibleOrGone(b.sortCodeView as FormInputView, saveEnabled)
                CommonUtils.setVisibleOrGone(b.accountNumberView as FormInputView, saveEnabled)
                CommonUtils.setVisibleOrGone(b.ibanView as FormInputView, !saveEnabled)
            }
        }
    }
}
