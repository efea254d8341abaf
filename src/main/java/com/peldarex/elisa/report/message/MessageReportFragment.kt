/*
 * Shows the screen where a user adds a message to a report under an already chosen reason.
 * onCreateView builds the view binding by hand and fails fast if any required child view is
 * missing. onViewCreated then subscribes to this screen's view model and to the shared reporting
 * flow view model, fills in the reason, throttles send clicks and attaches the text watcher. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! access must
 * happen inside that window.
 */
package com.peldarex.elisa.report.message

import com.peldarex.android.ui.item.LiveDataObserver
import android.os.Bundle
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
import com.peldarex.elisa.core.entity.ReportReason
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.elisa.report.ReportingFlowActivityViewModel
import com.peldarex.elisa.report.view.ProfileCardView
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import com.peldarex.android.ui.myshpocktab.viewholder.ClickConsumer
import h0.FeedbackTextWatcher
import i9.MessageReportObserver
import java.util.concurrent.TimeUnit
import r0.WarningBottomSheetBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds

@AndroidEntryPoint
class MessageReportFragment : Hilt_MessageReportFragment() {
    /**
     * Both view models are activity-scoped, so they are shared with the other fragments of the
     * reporting flow and outlive this fragment's view.
     */
    private val viewModel: FragmentMessageReportViewModel by activityViewModels()
    private val activityViewModel: ReportingFlowActivityViewModel by activityViewModels()

    /**
     * Non-null only from onCreateView until onDestroyView. It is nulled there so the fragment does
     * not hold the destroyed view tree.
     */
    private var binding: WarningBottomSheetBinding? = null

    /**
     * Created once per fragment instance and registered on the message field in onViewCreated.
     */
    private val textWatcher = FeedbackTextWatcher(this, 28)

    private fun setLoadingState(isLoading: Boolean) {
        binding!!.let { binding ->
            (binding.sendReportButton as ShparkleButton).isLoading = isLoading
            (binding.reasonTextView as TextView).isEnabled = !isLoading
            (binding.sendReportButton as ShparkleButton).isClickable = !isLoading
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(IapLayoutResIds.fragment_message_report, container, false)
        // id always holds the most recently looked-up view, so the exception below names the first
        // missing one. For example, if messageTextView is absent, id still equals messageTextView
        // when the code throws.
        var id = BillboardViewIds.deal_card_view
        val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
        if (dealCardView != null) {
            id = BillboardViewIds.messageTextView
            val messageTextView = ViewBindings.findChildViewById<EditText>(view, id)
            if (messageTextView != null) {
                id = BillboardViewIds.profileCardView
                val profileCardView = ViewBindings.findChildViewById<ProfileCardView>(view, id)
                if (profileCardView != null) {
                    id = BillboardViewIds.reasonTextView
                    val reasonTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (reasonTextView != null) {
                        id = BillboardViewIds.sendReportButton
                        val sendReportButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                        if (sendReportButton != null) {
                            id = BillboardViewIds.textView4
                            val textView4 = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textView4 != null) {
                                // The binding is stored before its root is returned, so
                                // onViewCreated can read it.
                                return WarningBottomSheetBinding(
                                    view as ConstraintLayout, dealCardView, messageTextView, profileCardView,
                                    reasonTextView, sendReportButton, textView4, 9
                                ).also { binding = it }.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every subscription uses viewLifecycleOwner, so no callbacks reach this fragment after
        // its view is destroyed. Each source gets its own MessageReportObserver, distinguished by
        // its second argument.
        viewModel.state.observe(viewLifecycleOwner, LiveDataObserver(MessageReportObserver(this, 0), 21))
        activityViewModel.dealCard.observe(viewLifecycleOwner, LiveDataObserver(MessageReportObserver(this, 1), 21))
        activityViewModel.profileCard.observe(viewLifecycleOwner, LiveDataObserver(MessageReportObserver(this, 2), 21))
        activityViewModel.events.observe(viewLifecycleOwner, LiveDataObserver(MessageReportObserver(this, 3), 21))

        val reason = getReportReason()
        // The send button starts enabled only when the reason does not require a message. When
        // requireMessage is true, it starts disabled.
        if (reason != null) {
            binding!!.let { binding ->
                (binding.reasonTextView as TextView).text = reason.title
                (binding.sendReportButton as ShparkleButton).isEnabled = !reason.requireMessage
            }
        } else {
            // Without a reasonReport argument there is nothing to report, so the screen pops
            // itself off the back stack.
            findNavController().navigateUp()
        }

        // Clicks on the send button are throttled to one per 2000 ms
        val sendReportButton = binding!!.sendReportButton as ShparkleButton
        val unit = TimeUnit.MILLISECONDS
        val context = sendReportButton.context
        // The safe cast yields null when the button's context is not a LifecycleOwner. The click
        // subscription is tied to that context's lifecycle rather than to viewLifecycleOwner.
        val owner = context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.d(sendReportButton, 2000L, unit)
            .subscribe(ClickConsumer(6, sendReportButton, this))
        LifecycleDisposables.bindTo(disposable, owner)

        (binding!!.messageTextView as EditText).addTextChangedListener(textWatcher)
    }

    /**
     * Drops the binding after the view is gone. Any later binding!! access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns the ReportReason stored under "reasonReport". The result is null when there are no
     * arguments or when that key holds no ReportReason.
     */
    fun getReportReason(): ReportReason? {
        val arguments = arguments
        return if (arguments != null) BundleCompat.getParcelable(arguments, "reasonReport", ReportReason::class.java) else null
    }
}
