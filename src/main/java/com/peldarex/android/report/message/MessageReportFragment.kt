/*
 * Shows the message step of a report flow: a layout with the chosen reason's title, a message
 * field and a send button, wired to two view models scoped to the activity. The reason arrives as
 * a parcelable argument, and the fragment navigates up when it is missing. Edits to the message
 * are trimmed and passed to MessageReportViewModel, whose sendButtonEnabled enables or disables
 * the button. Send clicks go to ReportingFlowViewModel, whose loading, reportSent and error values
 * toggle the button's loading state or finish the activity. The binding is set in onCreateView and
 * cleared in onDestroyView, so every binding!! access relies on running between those two calls.
 */
package com.peldarex.android.report.message

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding3.LayoutBinding
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.android.report.view.ProfileCardView
import dagger.hilt.android.AndroidEntryPoint
import db.disposeOnDestroy
import java.util.concurrent.TimeUnit
import messages.MessageReportViewModel
import reporting.ReportingFlowViewModel
import app.resources10.Layout2
import app.resources10.ViewIds

@AndroidEntryPoint
class MessageReportFragment : Hilt_MessageReportFragment() {
    /**
     * Holds the inflated views from onCreateView until onDestroyView, and is null outside that
     * span.
     */
    var binding: LayoutBinding? = null
    /**
     * Both view models come from activityViewModels, so they are shared with any other fragment of
     * the same activity that asks for them.
     */
    val messageViewModel: MessageReportViewModel by activityViewModels()

    val flagViewModel: ReportingFlowViewModel by activityViewModels()

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Called after every edit with the trimmed text, so a message of only spaces reaches
            // the view model as an empty string.
            messageViewModel.onMessageChanged(s.toString().trim())
        }
    }

    /**
     * Returns null when the fragment has no arguments or no ReportReason under ReasonArgument.
     */
    fun getReason(): ReportReason? {
        return arguments?.let { BundleCompat.getParcelable(it, ReasonArgument, ReportReason::class.java) }
    }

    /**
     * While loading, the button shows its spinner and ignores taps, and the reason title view is
     * disabled; passing false undoes all three.
     */
    fun updateLoadingState(loading: Boolean) {
        (binding!!.fifthView as ShparkleButton).isLoading = loading
        (binding!!.firstView as TextView).isEnabled = !loading
        (binding!!.fifthView as ShparkleButton).isClickable = !loading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        val view = inflater.inflate(Layout2.fragment_message_report, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = ViewIds.deal_card_view
        val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
        if (dealCardView != null) {
            id = ViewIds.messageTextView
            val messageText = ViewBindings.findChildViewById<EditText>(view, id)
            if (messageText != null) {
                id = ViewIds.profileCardView
                val profileCardView = ViewBindings.findChildViewById<ProfileCardView>(view, id)
                if (profileCardView != null) {
                    id = ViewIds.reasonTextView
                    val reasonTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (reasonTextView != null) {
                        id = ViewIds.sendReportButton
                        val sendReportButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                        if (sendReportButton != null) {
                            id = ViewIds.textView4
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                val root = view as ConstraintLayout
                                binding = LayoutBinding(
                                    root,
                                    dealCardView,
                                    messageText,
                                    profileCardView,
                                    reasonTextView,
                                    sendReportButton,
                                    12
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the first id that was not found, which names the
        // missing view in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value counts as false, so the button stays disabled until the view model emits
        // true.
        messageViewModel.sendButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            (binding!!.fifthView as ShparkleButton).isEnabled = enabled == true
        }

        flagViewModel.loading.observe(viewLifecycleOwner) { loading ->
            updateLoadingState(loading == true)
        }
        // Any emission finishes the whole activity; the emitted value is not inspected.
        flagViewModel.reportSent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        flagViewModel.error.observe(viewLifecycleOwner) {
            // On error only the loading state is reset, so the typed message stays in the field.
            updateLoadingState(false)
        }

        val reason = getReason()
        // A reason that requires a message starts with the button disabled; otherwise it starts
        // enabled even with an empty field.
        if (reason != null) {
            (binding!!.firstView as TextView).text = reason.title
            (binding!!.fifthView as ShparkleButton).isEnabled = !reason.requireMessage
        } else {
            // navigateUp does not end this method, so the click and text wiring below still runs.
            findNavController().navigateUp()
        }
        val sendButton: View = binding!!.fifthView as ShparkleButton
        val debounceDelay = TimeUnit.MILLISECONDS
        val buttonContext = sendButton.context
        // Set only when the button's context is itself a LifecycleOwner; otherwise null is passed
        // to disposeOnDestroy.
        var lifecycleOwner: LifecycleOwner? = null
        if (buttonContext is LifecycleOwner) {
            lifecycleOwner = buttonContext as LifecycleOwner?
        }
        // Clicks on the send button are limited to one per 2000 ms.
        sendButton.clicks().throttleFirst(2000L, debounceDelay)
            .subscribe {
                    (sendButton as ShparkleButton).isLoading = true
                    // Sends the field's raw text, without the trim applied in the text watcher.
                    flagViewModel.onSendMessage((binding!!.thirdView as EditText).text.toString())
            }.disposeOnDestroy(lifecycleOwner)
        (binding!!.thirdView as EditText).addTextChangedListener(textWatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers above are bound to viewLifecycleOwner, so they stop with the view that
        // this binding referred to.
        binding = null
    }

    companion object {
        /**
         * ReportItemFragment reads the same literal key when a reason is passed to it.
         */
        private const val ReasonArgument: String = "reasonReport"
    }
}
