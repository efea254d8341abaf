package app.listeners

import android.content.Intent
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import app.error.ErrorUtils
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts as MessageUtils
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import parcel.selection.SenderDetailsViewModel

/**
 * One class handles many LiveData streams. Kind picks both the payload type and the handler, and a
 * payload of the wrong type throws ClassCastException at the cast.
 */
class ZalsaLorAddressObserver(
    val fragment: ZalsaLorAddressFragment,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(arg1: Any) {
        when (kind) {
            0 -> {
                val dealCard = arg1 as DealCard
                val dealCardView = fragment.binding!!.eleventhView
                val thumb = dealCard.media
                // Media is optional. When it is absent, setMedia is not called and the card's
                // current media is left as it is.
                if (thumb != null) {
                    dealCardView.setMedia(thumb)
                }
                dealCardView.setTitle(dealCard.title)
                dealCardView.setItemPrice(dealCard.price.formattedPrice)
                dealCardView.setDeliveryPrice(dealCard.shipping.formattedText)
            }
            // Kinds 1–3, 6, 7, 9 and the else branch each copy text into one form field by key and
            // then recompute form validity. A key missing from fields still triggers revalidation.
            1 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.address.postcode"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            2 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.address.city"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            3 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.phone"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            // Enablement of the tenth view follows a Boolean stream.
            4 -> {
                val isEnabled = arg1 as Boolean
                fragment.binding!!.tenthView.isEnabled = isEnabled
            }
            5 -> {
                // Kind 5 carries the submit result.
                val result = arg1 as StatusResult<*>
                when (result.state) {
                    StatusResult.State.LOADING -> {
                        val binding = fragment.binding!!
                        binding.tenthView.setLoading(true)
                    }
                    // The loading indicator is cleared in every terminal branch. Success then
                    // navigates on to the summary screen.
                    StatusResult.State.SUCCESS -> {
                        val binding = fragment.binding!!
                        binding.tenthView.setLoading(false)
                        fragment.findNavController()
                            .navigate(ViewIds.action_zalsaLorAddressFragment_to_zalsaLorSummaryFragment)
                    }
                    StatusResult.State.ERROR -> {
                        val binding = fragment.binding!!
                        binding.tenthView.setLoading(false)
                        // Each error is handled on its own. Codes 11124 and 11125 show a message,
                        // and every other code is mapped by invalidFieldId onto one field's error
                        // state.
                        for (error in result.errors) {
                            when (error.code) {
                                11124 -> {
                                    val activity = fragment.requireActivity()
                                    MessageUtils.showMessage(activity, error.message)
                                }
                                // Besides the message, this code opens the payment success screen
                                // and finishes this activity. Without a parcel selection view
                                // model, an empty PaymentSuccessZalsaLorSeller is sent.
                                11125 -> {
                                    val activity = fragment.requireActivity()
                                    MessageUtils.showMessage(activity, error.message)
                                    // Fails fast when the callbacks were never injected.
                                    fragment.zalsaLorCallbacks
                                    val hostActivity = fragment.requireActivity()
                                    val parcelSelectionViewModel = fragment.addressViewModel.parcelSelectionViewModel
                                    val seller = if (parcelSelectionViewModel != null) {
                                        parcelSelectionViewModel.buildPaymentSuccess()
                                    } else {
                                        PaymentSuccessZalsaLorSeller()
                                    }
                                    val intent = Intent(hostActivity, PaymentSuccessActivity::class.java)
                                    intent.putExtra("extra_payment_success_data", seller)
                                    // REORDER_TO_FRONT brings an existing PaymentSuccessActivity
                                    // forward instead of stacking a new one. FORWARD_RESULT hands
                                    // this activity's result target on to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    hostActivity.startActivity(intent)
                                    // Finishing after the start removes this screen, so back does
                                    // not return to the address form.
                                    fragment.requireActivity().finish()
                                }
                                else -> {
                                    // An invalidFieldId outside this list, including null, sets no
                                    // error state.
                                    when (error.invalidFieldId) {
                                        "sender.name" ->
                                            binding.ninthView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.company_name" ->
                                            binding.fourthView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.email" ->
                                            binding.fifthView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.value" ->
                                            binding.secondView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.optional_line" ->
                                            binding.eighthView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.city" ->
                                            binding.thirdView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.postcode" ->
                                            binding.seventhView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.phone" ->
                                            binding.sixthView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                    }
                                }
                            }
                            // Every error is marked retryable, whether or not it matched a field.
                            error.retryable = true
                        }
                        // Only a single field is scrolled to, even when several are invalid.
                        // ErrorUtils.findInvalidField picks it against
                        // SenderDetailsViewModel.addressFields.
                        val field = ErrorUtils.findInvalidField(SenderDetailsViewModel.addressFields.value, result.errors)
                        if (field != null) {
                            val container: LinearLayout = binding.altRootView
                            when (field) {
                                "sender.name" -> {
                                    fragment.scrollToView(binding.ninthView, binding.ninthView)
                                }
                                "sender.company_name" -> {
                                    fragment.scrollToView(binding.fourthView, binding.fourthView)
                                }
                                "sender.email" -> {
                                    fragment.scrollToView(binding.fifthView, binding.fifthView)
                                }
                                "sender.address.value" -> {
                                    fragment.scrollToView(binding.secondView, binding.secondView)
                                }
                                "sender.address.optional_line" -> {
                                    fragment.scrollToView(binding.eighthView, binding.eighthView)
                                }
                                "sender.address.city" -> {
                                    // City and postcode pass the shared container as the second
                                    // argument; the other fields pass themselves.
                                    fragment.scrollToView(binding.thirdView, container)
                                }
                                "sender.address.postcode" -> {
                                    fragment.scrollToView(binding.seventhView, container)
                                }
                                "sender.phone" -> {
                                    fragment.scrollToView(binding.sixthView, binding.sixthView)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any state other than loading, success or error throws.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            6 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.name"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            7 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.company_name"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            8 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.email"]
                if (formField != null) {
                    formField.value = value
                }
                val parcelSelectionViewModel = viewModel.parcelSelectionViewModel
                if (parcelSelectionViewModel != null) {
                    parcelSelectionViewModel.currencyCode = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            9 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.address.value"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
            else -> {
                // Every kind not listed above, including values over 9, is treated as the optional
                // address line.
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fields["sender.address.optional_line"]
                if (formField != null) {
                    formField.value = value
                }
                viewModel.formValid.value = viewModel.checkFormValid()
            }
        }
    }
}
