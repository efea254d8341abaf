/*
 * Routes observed values for the sender address form to ZalsaLorAddressFragment, and the kind
 * fixed at construction picks the reaction. The text kinds write the value into the tag of a keyed
 * field in the address view model's fieldMap and then recompute and publish validity. Kind 0 fills
 * the deal card, and kind 4 sets the call-to-action button's enabled state. Kind 5 handles the
 * submit result. It shows a spinner while loading, navigates to the summary on success, and on
 * error handles each error and then scrolls to one invalid field.
 */
package app.listeners

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.error.ErrorUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts as MessageUtils
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import parcel.selection.SenderDetailsViewModel

/**
 * Each instance serves one kind, and the argument must have the type that this kind casts to or
 * the cast throws. Kinds 0 to 9 are matched explicitly. Any other value, including negative ones,
 * falls to the branch for the optional address line.
 */
class ZalsaLorAddressObserver(
    val fragment: ZalsaLorAddressFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * arg1 is declared as Any? but every branch casts it to a non-null type, so a null argument
     * throws.
     */
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                val dealCard = arg1 as DealCard
                // binding!! throws when the fragment holds no binding, so this kind must only
                // receive values while the fragment's view exists.
                val dealCardView = fragment.binding!!.dealCardView
                val thumb = dealCard.media
                // Media is optional. When it is null the card keeps whatever media it already
                // showed, while the title and both prices are always overwritten.
                if (thumb != null) {
                    dealCardView.setMedia(thumb)
                }
                dealCardView.setTitle(dealCard.title)
                dealCardView.setItemPrice(dealCard.price.formattedPrice)
                dealCardView.setDeliveryPrice(dealCard.shipping.formattedText)
            }
            // Kinds 1, 2, 3, 6, 7, 8 and 9 and the default share one pattern: store the text as
            // the tag of the field found by its key, then recompute validity.
            1 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                // A key missing from fieldMap skips the write without error, but validity is still
                // recomputed and published.
                val formField = viewModel.fieldMap["sender.address.postcode"]
                if (formField != null) {
                    formField.tag = value
                }
                // Validity is reassigned on every update, even when the result has not changed.
                // For example, the value "A" for the postcode stores tag "A" and then publishes
                // whatever isValid returns.
                viewModel.validity.value = viewModel.isValid()
            }
            2 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.address.city"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            3 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.phone"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            4 -> {
                val isEnabled = arg1 as Boolean
                // This kind only toggles the enabled state. The loading spinner is driven
                // separately by kind 5.
                fragment.binding!!.ctaButton.isEnabled = isEnabled
            }
            5 -> {
                val result = arg1 as StatusResult<*>
                when (result.state) {
                    // The button shows its spinner while the request is loading. The success and
                    // error branches both clear it first, so the spinner does not stay on after a
                    // result.
                    LoadState.LOADING -> {
                        val binding = fragment.binding!!
                        binding.ctaButton.setLoading(true)
                    }
                    LoadState.SUCCESS -> {
                        val binding = fragment.binding!!
                        binding.ctaButton.setLoading(false)
                        // navigate throws if the current destination does not define this action.
                        fragment.findNavController()
                            .navigate(ViewIds.action_zalsaLorAddressFragment_to_zalsaLorSummaryFragment)
                    }
                    LoadState.ERROR -> {
                        val binding = fragment.binding!!
                        binding.ctaButton.setLoading(false)
                        // Each error in the list is handled in order, so several fields can show
                        // inline errors at once. An empty list shows nothing but still runs the
                        // field lookup below.
                        for (error in result.errors) {
                            when (error.code) {
                                // For this code the activity only shows the error message. The
                                // form stays as it is and no field is marked.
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
                                    fragment.helper
                                    // hostActivity serves both as the Intent's context and as the
                                    // activity that starts the payment success screen.
                                    val hostActivity = fragment.requireActivity()
                                    val parcelSelectionViewModel = fragment.addressViewModel.parcelSelection
                                    val seller = if (parcelSelectionViewModel != null) {
                                        parcelSelectionViewModel.buildPaymentSuccess()
                                    } else {
                                        PaymentSuccessZalsaLorSeller()
                                    }
                                    val intent = Intent(hostActivity, PaymentSuccessActivity::class.java)
                                    intent.putExtra("extra_payment_success_data", seller)
                                    // REORDER_TO_FRONT brings an existing PaymentSuccessActivity
                                    // instance forward instead of creating a new one.
                                    // FORWARD_RESULT passes this activity's result target on to
                                    // the new screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    hostActivity.startActivity(intent)
                                    // The activity finishes right after starting the new screen,
                                    // and the loop still goes on with any errors that remain in
                                    // the list.
                                    fragment.requireActivity().finish()
                                }
                                else -> {
                                    // Any other code is matched to an input view by
                                    // invalidFieldId. An id outside these eight keys, including
                                    // null, shows no inline error, and each message is resolved
                                    // with the fragment's context.
                                    when (error.invalidFieldId) {
                                        "sender.name" ->
                                            binding.senderNameView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.company_name" ->
                                            binding.companyNameView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.email" ->
                                            binding.emailAddressView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.value" ->
                                            binding.addressView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.optional_line" ->
                                            binding.secondAddressView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.city" ->
                                            binding.cityView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.address.postcode" ->
                                            binding.postCodeView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                        "sender.phone" ->
                                            binding.phoneNumberView.setErrorState(error.getDisplayMessage(fragment.requireContext()).toString())
                                    }
                                }
                            }
                            // Every error is marked retryable after it is handled, whatever its
                            // code, including the two codes that only show a message or leave the
                            // screen.
                            error.retryable = true
                        }
                        // The errors are checked against SenderDetailsViewModel.addressFields to
                        // find a field key. When no key is returned, nothing scrolls.
                        val field = ErrorUtils.findInvalidField(SenderDetailsViewModel.addressFields.value, result.errors)
                        if (field != null) {
                            // The scroll view is the ancestor that scrollToView adds the field's offsets up to.
                            val scrollView = binding.scrollView
                            // Only one field is scrolled to, even when several fields show errors.
                            // A key outside the eight listed leaves the scroll position unchanged.
                            when (field) {
                                "sender.name" -> {
                                    fragment.scrollToView(scrollView, binding.senderNameView)
                                }
                                "sender.company_name" -> {
                                    fragment.scrollToView(scrollView, binding.companyNameView)
                                }
                                "sender.email" -> {
                                    fragment.scrollToView(scrollView, binding.emailAddressView)
                                }
                                "sender.address.value" -> {
                                    fragment.scrollToView(scrollView, binding.addressView)
                                }
                                "sender.address.optional_line" -> {
                                    fragment.scrollToView(scrollView, binding.secondAddressView)
                                }
                                "sender.address.city" -> {
                                    fragment.scrollToView(scrollView, binding.cityView)
                                }
                                "sender.address.postcode" -> {
                                    fragment.scrollToView(scrollView, binding.postCodeView)
                                }
                                "sender.phone" -> {
                                    fragment.scrollToView(scrollView, binding.phoneNumberView)
                                }
                            }
                        }
                    }
                    else -> {
                        // A load state not listed above throws NoWhenBranchMatchedException
                        // instead of being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            6 -> {
                // The name field follows the same tag-then-validity pattern as the other text
                // kinds.
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.name"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            7 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.company_name"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            8 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.email"]
                if (formField != null) {
                    formField.tag = value
                }
                // Unlike the other text kinds, the email is also copied into parcelSelection's
                // senderEmail when that view model is present. Validity is recomputed only after
                // both writes.
                val parcelSelectionViewModel = viewModel.parcelSelection
                if (parcelSelectionViewModel != null) {
                    parcelSelectionViewModel.senderEmail = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            9 -> {
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.address.value"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
            else -> {
                // This is the branch for every unlisted kind, and it writes the optional second
                // address line.
                val value = arg1 as String
                val viewModel = fragment.addressViewModel
                val formField = viewModel.fieldMap["sender.address.optional_line"]
                if (formField != null) {
                    formField.tag = value
                }
                viewModel.validity.value = viewModel.isValid()
            }
        }
    }
}
