/*
 * Routes account-update results into the address forms, with kind picking one of three roles.
 * Kinds 0 and 1 take an error result, pass its errors through trimErrorBrackets with a field-name
 * prefix, and publish an ERROR result to the billing or shipping form's LiveData. Any other kind
 * handles the account result itself. On success it pushes the saved billing and shipping addresses
 * into their forms. On error it splits the errors into the view model's billing and collection
 * error streams, which then reach kinds 0 and 1. A missing form or LiveData is skipped without any
 * effect.
 */
package app.address.input

import androidx.lifecycle.Observer
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import app.helpers.trimErrorBrackets
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

internal class AddressResultObserver(
    private val viewModel: AddressInputViewModel,
    private val kind: Int,
) : Observer<StatusResult<*>> {

    override fun onChanged(resource: StatusResult<*>) {
        when (kind) {
            0 -> {
                val form = viewModel.billingForm
                if (form != null) {
                    val liveData = form.shippingLiveData
                    if (liveData != null) {
                        val errors = resource.errors
                        // trimErrorBrackets runs on the received errors before they are copied
                        // with toList, so the form gets them as that call leaves them.
                        trimErrorBrackets("billing_address[", errors)
                        liveData.setValue(StatusResult(state = LoadState.ERROR, errors = errors.toList()))
                    }
                }
                return
            }
            1 -> {
                val form = viewModel.shippingForm
                if (form != null) {
                    val liveData = form.shippingLiveData
                    if (liveData != null) {
                        val errors = resource.errors
                        trimErrorBrackets("collection_address[", errors)
                        liveData.setValue(StatusResult(state = LoadState.ERROR, errors = errors.toList()))
                    }
                }
                return
            }
            else -> {
                val state = resource.state
                // Only SUCCESS and ERROR change anything; LOADING and any other state pass through
                // without effect.
                if (state == LoadState.SUCCESS) {
                    val account = resource.data as Account?
                    if (account != null) {
                        // Each address is applied on its own. An account with only a billing
                        // address updates the billing form and leaves the shipping form as it was.
                        val billingAddress = account.billingAddress
                        if (billingAddress != null) {
                            val form = viewModel.billingForm
                            if (form != null) {
                                val liveData = form.shippingLiveData
                                if (liveData != null) {
                                    liveData.setValue(StatusResult(state = LoadState.SUCCESS, data = billingAddress))
                                }
                            }
                        }
                        val shippingAddress = account.shippingAddress
                        if (shippingAddress != null) {
                            val form = viewModel.shippingForm
                            if (form != null) {
                                val liveData = form.shippingLiveData
                                if (liveData != null) {
                                    liveData.setValue(StatusResult(state = LoadState.SUCCESS, data = shippingAddress))
                                }
                            }
                        }
                    }
                } else if (state == LoadState.ERROR) {
                    // Errors without a field id are passed to both forms
                    val billingErrors = viewModel.billingErrors
                    val billingList = ArrayList<PeldarexError>()
                    val errors = resource.errors
                    for (error in errors) {
                        val fieldId = error.invalidFieldId
                        // An error is kept for billing when it has no field id or its id starts
                        // with billing, case-sensitive since ignoreCase is false. For example,
                        // collection_address[city] is skipped here, while an error with a null id
                        // lands in both the billing and collection lists.
                        if (fieldId != null && !fieldId.startsWith("billing", false)) {
                            continue
                        }
                        billingList.add(error)
                    }
                    // Both error streams are set even when their filtered list is empty, so
                    // observers 0 and 1 each fire on every error result.
                    billingErrors.setValue(StatusResult(state = LoadState.ERROR, errors = billingList.toList()))
                    val collectionErrors = viewModel.collectionErrors
                    val collectionList = ArrayList<PeldarexError>()
                    for (error in errors) {
                        val fieldId = error.invalidFieldId
                        if (fieldId != null && !fieldId.startsWith("collection", false)) {
                            continue
                        }
                        collectionList.add(error)
                    }
                    collectionErrors.setValue(StatusResult(state = LoadState.ERROR, errors = collectionList.toList()))
                }
                return
            }
        }
    }
}
