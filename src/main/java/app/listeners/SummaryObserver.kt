/*
 * Routes each event to one fragment update, chosen by the kind fixed at construction: link clicks,
 * summary config binding, summary loading, checkbox and button enable flags, transaction creation
 * and payment capture. The event is cast to whatever type its kind expects, so pairing a kind with
 * the wrong event type throws ClassCastException. Every UI update goes through fragment.binding!!,
 * so events must arrive while the view binding is non-null. A created transaction opens the hosted
 * payment page through the fragment's paymentLauncher, and the capture result either closes the
 * summary or shows an alert dialog.
 */
package app.listeners

import app.resources5.ActionCompletionQueue
import android.widget.CheckBox
import android.widget.TextView
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSummary
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransaction
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionState
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import core.webViewIntent
import errors.handleErrors
import zalsalor.SummaryConfig
import app.resources5.showMessageToast as showMessage

class SummaryObserver(
    private val fragment: ZalsaLorSummaryFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Kinds 0 to 5 each have a branch, and any other value, including negatives, is treated as
        // a payment capture event.
        when (kind) {
            0 -> {
                val url = event as String
                // Links the app can route itself become actions; everything else opens in a web view.
                if (util.ActivityUtils.isDeepLink(url)) {
                    // The parsed actions go to the shared ActionCompletionQueue instance together
                    // with the activity, which must still be attached at this point.
                    val actions = fragment.actionParser.parseActionsFromUrl(url)
                    ActionCompletionQueue.getInstance().handleActions(fragment.requireActivity(), actions)
                } else {
                    fragment.startActivity(webViewIntent(fragment.requireActivity(), url, null))
                }
            }

            1 -> {
                changeSummaryConfig(config = event as SummaryConfig)
            }

            2 -> {
                setTransactionSummaryWithFlowState(flowEvent = event as StatusResult<*>)
            }

            3 -> {
                setCheckboxesEnabled(isEnabled = event as Boolean)
            }

            4 -> {
                setCtaEnabled(isEnabled = event as Boolean)
            }

            5 -> {
                setZalsaLorTransactionWithFlowState(flowEvent = event as StatusResult<*>)
            }

            else -> {
                setPaymentCaptureWithFlowState(flowEvent = event as StatusResult<*>)
            }

        }
    }

    private fun changeSummaryConfig(config: SummaryConfig) {
        // The !! throws NullPointerException if the view has been destroyed, so config events must
        // not arrive after that.
        val binding = fragment.binding!!
        val dealCard = config.dealCard
        val media = dealCard.media
        val dealCardView = binding.dealCard as ZalsaLorDealCardView
        // A null media leaves whatever the deal card view already shows.
        if (media != null) {
            dealCardView.setMedia(media)
        }
        dealCardView.setTitle(dealCard.title)
        dealCardView.setItemPrice(dealCard.price.formattedPrice)
        dealCardView.setDeliveryPrice(dealCard.shipping.formattedText)

        (binding.senderSelectData as ZalsaLorComponentSelectData)
            .setValue(fragment.buildSelectValue(config.senderAddress))
        (binding.recipientSelectData as ZalsaLorComponentSelectData)
            .setValue(fragment.buildSelectValue(config.recipientAddress))

        // The pair's first value is a string resource id used as a format, and its second is the
        // argument; for example, a format "Up to %s kg" with second 5 gives "Up to 5 kg".
        val parcelSize = config.parcelSize
        val parcelFormat = fragment.resources.getString(parcelSize.first)
        (binding.parcelSelectData as ZalsaLorComponentSelectData)
            .setValue(fragment.buildSelectValue(String.format(parcelFormat, parcelSize.second)))

        (binding.deliveryNote as TextView).text = config.deliveryNote

        val description = config.description
        // The resource format must take three arguments in this order: buyer name, item price and
        // shipping price.
        val descriptionFormat = fragment.resources.getString(description.stringId)
        (binding.descriptionText as TextView).text = String.format(
            descriptionFormat,
            description.buyerName,
            description.formattedItemPrice,
            description.formattedShippingPrice,
        )

        (binding.ctaButton as ShparkleButton).text = fragment.getString(config.ctaTextRes)
    }

    private fun setTransactionSummaryWithFlowState(flowEvent: StatusResult<*>) {
        when (flowEvent.status) {
            // LOADING only shows the spinner, and the checkbox labels stay as they were until
            // SUCCESS.
            LoadState.LOADING -> fragment.showSummaryLoading(true)
            LoadState.SUCCESS -> {
                // Any data type other than ZalsaLorSummary throws here.
                val summary = flowEvent.data as ZalsaLorSummary
                fragment.showSummaryLoading(false)
                fragment.bindCheckboxText(
                    fragment.binding!!.privacyPolicyCheckbox.label as TextView,
                    summary.rmPrivacyPolicyCheckbox,
                )
                fragment.bindCheckboxText(
                    fragment.binding!!.termsCheckbox.label as TextView,
                    summary.rmTermsCheckbox,
                )
            }
            // Errors go to the shared handler together with the fragment's handler factory.
            LoadState.ERROR -> fragment.handleErrors(flowEvent.errors, fragment.errorHandlerFactory)
        }
    }

    private fun setCheckboxesEnabled(isEnabled: Boolean) {
        (fragment.binding!!.privacyPolicyCheckbox.checkbox as CheckBox).isEnabled = isEnabled
        (fragment.binding!!.termsCheckbox.checkbox as CheckBox).isEnabled = isEnabled
    }

    private fun setCtaEnabled(isEnabled: Boolean) {
        (fragment.binding!!.ctaButton as ShparkleButton).isEnabled = isEnabled
    }

    /**
     * The suppression covers the unchecked cast of the errors list in the ERROR branch.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setZalsaLorTransactionWithFlowState(flowEvent: StatusResult<*>) {
        when (flowEvent.status) {
            LoadState.LOADING -> fragment.showPaymentLoading(true)
            LoadState.SUCCESS -> {
                val transaction = flowEvent.data as ZalsaLorTransaction
                fragment.showPaymentLoading(false)
                val hostedPaymentUrl = transaction.hostedPaymentUrl
                val context = fragment.requireContext()
                // paymentRedirectUrl from the view model is passed along with the hosted URL, and
                // launching through paymentLauncher returns the result to the fragment's
                // registered callback.
                val intent = webViewIntent(context, hostedPaymentUrl, fragment.viewModel.paymentRedirectUrl)
                fragment.paymentLauncher.launch(intent)
            }
            LoadState.ERROR -> {
                for (error in flowEvent.errors as List<PeldarexError>) {
                    // Code 11124 only shows a toast, and 11125 shows a toast and then closes the
                    // summary; any other code produces no UI at all.
                    when (error.code) {
                        11124 -> fragment.requireActivity().showMessage(error.message)
                        11125 -> {
                            fragment.requireActivity().showMessage(error.message)
                            fragment.closeSummary()
                        }
                    }
                    // Every error in the list is marked handled, whatever its code, including
                    // codes that showed nothing.
                    error.handled = true
                }
            }
        }
    }

    private fun setPaymentCaptureWithFlowState(flowEvent: StatusResult<*>) {
        when (flowEvent.status) {
            LoadState.LOADING -> fragment.showPaymentLoading(true)
            LoadState.SUCCESS -> {
                val state = flowEvent.data as ZalsaLorTransactionState
                fragment.showPaymentLoading(false)
                when (state) {
                    // Only COMPLETED closes the summary, and every other state leaves it open and
                    // shows the failure dialog.
                    ZalsaLorTransactionState.COMPLETED -> fragment.closeSummary()
                    else -> {
                        val messageRes = StringResources.Payment_not_successful
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(fragment.getString(StringResources.Attention))
                            .setMessage(fragment.getString(messageRes))
                            .setPositiveButton(StringResources.OK, null)
                            .show()
                    }
                }
            }
            LoadState.ERROR -> fragment.handleErrors(flowEvent.errors, fragment.errorHandlerFactory)
        }
    }
}
