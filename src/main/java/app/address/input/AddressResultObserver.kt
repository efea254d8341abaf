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
            // kind 0 observes billingErrors, whose only values in this view model are ERROR
            // results, so the state is not checked before forwarding.
            0 -> {
                val c = viewModel.billingForm
                if (c != null) {
                    val e = c.shippingLiveData
                    if (e != null) {
                        val c1 = resource.errors
                        // The list is passed to trimErrorBrackets with the billing prefix before
                        // toList copies it. kind 1 does the same with the collection prefix.
                        trimErrorBrackets("billing_address[", c1)
                        // Nothing is forwarded while billingForm or its live data is still null.
                        e.setValue(StatusResult(state = LoadState.ERROR, errors = c1.toList()))
                    }
                }
                return
            }
            1 -> {
                val d = viewModel.shippingForm
                if (d != null) {
                    val e = d.shippingLiveData
                    if (e != null) {
                        val c = resource.errors
                        trimErrorBrackets("collection_address[", c)
                        e.setValue(StatusResult(state = LoadState.ERROR, errors = c.toList()))
                    }
                }
                return
            }
            else -> {
                // Only SUCCESS and ERROR are handled here, and LOADING and other states are
                // ignored.
                val a_ = LoadState.SUCCESS
                val a2 = resource.state
                if (a2 == a_) {
                    val b1 = resource.data as Account?
                    if (b1 != null) {
                        val billingAddress = b1.billingAddress
                        if (billingAddress != null) {
                            // Each address reaches its form only if both the address and that
                            // form's live data are non-null. A missing billing address does not
                            // stop the shipping address from being forwarded.
                            val c = viewModel.billingForm
                            if (c != null) {
                                val e = c.shippingLiveData
                                if (e != null) {
                                    e.setValue(StatusResult(state = a_, data = billingAddress))
                                }
                            }
                        }
                        val shippingAddress = b1.shippingAddress
                        if (shippingAddress != null) {
                            val d = viewModel.shippingForm
                            if (d != null) {
                                val e = d.shippingLiveData
                                if (e != null) {
                                    e.setValue(StatusResult(state = a_, data = shippingAddress))
                                }
                            }
                        }
                    }
                } else if (a2 == LoadState.ERROR) {
                    // Errors without a field id are passed to both forms
                    val f = viewModel.billingErrors
                    val list = ArrayList<PeldarexError>()
                    val c = resource.errors
                    for (o1 in c) {
                        val g = o1.invalidFieldId
                        // The prefix match is case-sensitive. An error whose field id starts with
                        // neither "billing" nor "collection" lands in neither list.
                        if (g != null && !g.startsWith("billing", false)) {
                            continue
                        }
                        list.add(o1)
                    }
                    // Both lists are posted even when empty, so each form always receives an ERROR
                    // result.
                    f.setValue(StatusResult(state = LoadState.ERROR, errors = list.toList()))
                    val g = viewModel.collectionErrors
                    val list1 = ArrayList<PeldarexError>()
                    for (o1 in c) {
                        val g1 = o1.invalidFieldId
                        if (g1 != null && !g1.startsWith("collection", false)) {
                            continue
                        }
                        list1.add(o1)
                    }
                    g.setValue(StatusResult(state = LoadState.ERROR, errors = list1.toList()))
                }
                return
            }
        }
    }
}
