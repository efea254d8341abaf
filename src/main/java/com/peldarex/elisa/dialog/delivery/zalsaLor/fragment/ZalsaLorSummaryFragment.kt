/*
 * Shows the order summary for the chosen delivery setup and drives the payment step. The first
 * time a view is created under a given parent fragment, it links the activity-scoped
 * ZalsaLorViewModel into the parent-scoped ZalsaLorSummaryViewModel. It then builds one
 * SummaryViewData from the deal card, the chosen weight range and package format, the selected
 * shipping service and a formatted description, and stores it in summaryData. Every view creation
 * registers SummaryFragmentAction observers for the loading, deal card and payment LiveData,
 * attaches the two consent checkbox listeners and subscribes the CTA button. Public helpers render
 * markdown, switch the loading views and open PaymentSuccessActivity, finishing the current
 * activity.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment

import A6.ZalsaLorCallbacks
import A6.SummaryViewData
import D6.ConsentCheckedListener
import D6.SummaryFragmentAction
import app.activityresult.MarkwonBuilder as MarkdownBuilder
import io.noties.markwon.core.CorePlugin
import G5.FormattedText
import G5.OptionType
import G5.PackageFormatOption
import G5.ShippingServiceOption
import G5.WeightRangeOption
import H4.PriceFormatter
import app.error.ui.HandlerRegistry
import L2.CheckboxRowBinding
import L2.ZalsaLorSummaryBinding
import M5.LinkColorPlugin
import M5.MarkdownPlugins
import X4.LiveDataObserver
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.elisa.core.PaymentSuccessZalsaLorSeller
import com.peldarex.elisa.core.entity.zalsaLor.DealCard
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData
import com.peldarex.elisa.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorSummaryViewModel
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import m5.PaymentResultCallback
import o3.MarkdownRenderer
import q4.ButtonClickConsumer
import resources.R

@AndroidEntryPoint
class ZalsaLorSummaryFragment : Hilt_ZalsaLorSummaryFragment() {

    @Inject
    lateinit var analytics: HandlerRegistry

    /**
     * Read only in openPaymentSuccess in this class.
     */
    @Inject
    lateinit var zalsaLorCallbacks: ZalsaLorCallbacks

    @Inject
    lateinit var markdownRenderer: MarkdownRenderer

    private var _binding: ZalsaLorSummaryBinding? = null

    private val binding: ZalsaLorSummaryBinding get() = _binding!!

    private val zalsaLorViewModel by activityViewModels<ZalsaLorViewModel>()

    /**
     * Scoped to the parent fragment, so summaryData built on the first view creation outlives this
     * view and is not rebuilt when the view is recreated.
     */
    private val summaryViewModel by viewModels<ZalsaLorSummaryViewModel>(
        ownerProducer = {
            requireParentFragment()
        },
    )

    /**
     * Created once per fragment instance and handed to LinkColorPlugin, so every text set through
     * setMarkdownWithLinks reports link clicks to the same listener.
     */
    private val linkClickListener = SummaryFragmentAction(this, 0)

    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment is created; results of launches through it are delivered to PaymentResultCallback.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentResultCallback(this, 4),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assembled by hand. Each required child is looked up in turn, and id
        // always holds the last id tried, so a failed lookup falls through to the exception that
        // names that exact view.
        val view = inflater.inflate(R.layout.fragment_royal_mail_summary, container, false)
        var id = R.id.container
        val containerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (containerLayout != null) {
            id = R.id.ctaButton
            val ctaButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
            if (ctaButton != null) {
                id = R.id.deal_card_view
                val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
                if (dealCardView != null) {
                    id = R.id.description_text_view
                    val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (descriptionTextView != null) {
                        id = R.id.footnote_text_view
                        val footnoteTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (footnoteTextView != null) {
                            id = R.id.header_text_view
                            val headerTextView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (headerTextView != null) {
                                id = R.id.package_format
                                val packageFormat = ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(view, id)
                                if (packageFormat != null) {
                                    id = R.id.privacy_policy
                                    val privacyPolicyView = ViewBindings.findChildViewById<View>(view, id)
                                    if (privacyPolicyView != null) {
                                        // The privacy policy and terms rows are included layouts,
                                        // each wrapped in its own CheckboxRowBinding so their
                                        // checkBox children can be reached.
                                        val privacyPolicy = CheckboxRowBinding.bind(privacyPolicyView)
                                        id = R.id.progress_bar
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                        if (progressBar != null) {
                                            id = R.id.shipping_service
                                            val shippingService = ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(view, id)
                                            if (shippingService != null) {
                                                id = R.id.shipping_value_text_view
                                                val shippingValueTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (shippingValueTextView != null) {
                                                    id = R.id.terms
                                                    val termsView = ViewBindings.findChildViewById<View>(view, id)
                                                    if (termsView != null) {
                                                        val terms = CheckboxRowBinding.bind(termsView)
                                                        id = R.id.weight_range
                                                        val weightRange = ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(view, id)
                                                        if (weightRange != null) {
                                                            // The layout root must be a ScrollView; any other
                                                            // root type makes this cast throw
                                                            // ClassCastException.
                                                            val root = view as ScrollView
                                                            _binding = ZalsaLorSummaryBinding(
                                                                root,
                                                                containerLayout,
                                                                ctaButton,
                                                                dealCardView,
                                                                descriptionTextView,
                                                                footnoteTextView,
                                                                headerTextView,
                                                                packageFormat,
                                                                privacyPolicy,
                                                                progressBar,
                                                                shippingService,
                                                                shippingValueTextView,
                                                                terms,
                                                                weightRange,
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that later binding reads fail instead of touching the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val summaryViewModel = summaryViewModel
        val zalsaLorViewModel = zalsaLorViewModel

        zalsaLorViewModel.title.value = R.string.Summary

        // Link the shared view model only once and build the summary shown on screen.
        if (summaryViewModel.zalsaLorViewModel == null) {
            summaryViewModel.zalsaLorViewModel = zalsaLorViewModel
            val summaryData = summaryViewModel.summaryData
            // A missing deal card becomes a default DealCard, so SummaryViewData always receives a
            // non-null card.
            val dealCard = zalsaLorViewModel.dealCard() ?: DealCard()

            // The found option is cast to its concrete type. A null result stays null and gives an
            // empty title, while an option of a different class would throw ClassCastException.
            val weightRangeOption = summaryViewModel.zalsaLorViewModel?.let {
                ZalsaLorViewModel.findOption(it.options.value?.data, OptionType.WEIGHT_RANGE)
            } as WeightRangeOption?
            val weightRangeTitle = weightRangeOption?.title ?: ""

            val packageFormatOption = summaryViewModel.zalsaLorViewModel?.let {
                ZalsaLorViewModel.findOption(it.options.value?.data, OptionType.PACKAGE_FORMAT)
            } as PackageFormatOption?
            val packageFormatTitle = packageFormatOption?.title ?: ""

            // Pairs the format string with the service name; with no selected service, the name
            // argument is empty.
            val selectedService = summaryViewModel.zalsaLorViewModel?.selectedService() as ShippingServiceOption?
            val sentUsing = Pair(R.string.Your_item_will_be_sent_using_format, selectedService?.name ?: "")

            // selectedService() is called a second time here, and the price falls back to an empty
            // string when there is no service, price or formatted value.
            val servicePrice =
                (summaryViewModel.zalsaLorViewModel?.selectedService() as ShippingServiceOption?)?.price?.formatted ?: ""

            val summaryDealCard = summaryViewModel.zalsaLorViewModel?.dealCard() ?: DealCard()
            val shipping = summaryDealCard.shipping
            val currencyCode = shipping.currency.currencyCode
            // FormattedText holds the format resource plus three arguments in this order: user
            // name (empty when missing), item title and the shipping amount formatted by
            // PriceFormatter with the shipping currency code.
            val description = FormattedText(
                R.string.royal_mail_summary_description_format,
                summaryViewModel.zalsaLorViewModel?.userName ?: "",
                summaryDealCard.item.title,
                PriceFormatter.format(currencyCode, shipping.amount),
            )

            // Arguments are positional: deal card, weight range title, package format title,
            // sent-using pair, service price, description and the Pay label used for the CTA.
            summaryData.value = SummaryViewData(
                dealCard,
                weightRangeTitle,
                packageFormatTitle,
                sentUsing,
                servicePrice,
                description,
                R.string.Pay,
            )
        }

        // All six observers are bound to viewLifecycleOwner, so they are re-registered on each
        // view creation and removed when the view is destroyed.
        this.summaryViewModel.ctaLoading.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 1), 25))

        this.summaryViewModel.dealCardAction.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 2), 25))

        this.summaryViewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 3), 25))

        this.summaryViewModel.paymentIntent.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 4), 25))

        this.summaryViewModel.paymentSuccess.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 5), 25))

        this.summaryViewModel.paymentError.observe(viewLifecycleOwner, LiveDataObserver(SummaryFragmentAction(this, 6), 25))

        with(binding) {
            // Each consent checkbox gets a fresh listener on every view creation, since the old
            // checkboxes went away with the previous view.
            privacyPolicy.checkBox.setOnCheckedChangeListener(ConsentCheckedListener(this@ZalsaLorSummaryFragment, 0))

            terms.checkBox.setOnCheckedChangeListener(ConsentCheckedListener(this@ZalsaLorSummaryFragment, 1))

            // Throttle taps on the CTA and dispose the subscription with the view lifecycle.
            val lifecycleOwner: LifecycleOwner = this@ZalsaLorSummaryFragment.viewLifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(ctaButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ButtonClickConsumer(29, ctaButton, this@ZalsaLorSummaryFragment))
            LifecycleDisposables.disposeWith(disposable, lifecycleOwner)
        }
    }

    /**
     * Builds a new markdown builder on each call, with CorePlugin followed by every plugin from
     * MarkdownPlugins, and returns the text converted to a SpannableStringBuilder. No link plugin
     * is added here, unlike setMarkdownWithLinks.
     */
    fun renderMarkdown(text: String): SpannableStringBuilder {
        val context = requireContext()
        val builder = MarkdownBuilder(context)
        builder.usePlugin(CorePlugin.create())
        for (plugin in MarkdownPlugins(context)) {
            builder.plugins.add(plugin)
        }

        return builder.build().toMarkdown(text)
    }

    /**
     * Uses the same plugin setup as renderMarkdown, then adds LinkColorPlugin last with the
     * dark_green_200 color and linkClickListener, and writes the rendered result straight into the
     * given TextView.
     */
    fun setMarkdownWithLinks(view: TextView, text: String) {
        val context = requireContext()
        val builder = MarkdownBuilder(context)
        builder.usePlugin(CorePlugin.create())
        for (plugin in MarkdownPlugins(context)) {
            builder.plugins.add(plugin)
        }
        val color = ContextCompat.getColor(requireContext(), R.color.dark_green_200)
        builder.usePlugin(LinkColorPlugin(color, true, linkClickListener))
        builder.build().setMarkdown(view, text)
    }

    /**
     * Disabling the button while loading keeps it from taking new taps during a pending request;
     * setLoading drives the button's own loading state.
     */
    fun setCtaLoading(loading: Boolean) {
        binding.ctaButton.isEnabled = !loading
        binding.ctaButton.setLoading(loading)
    }

    /**
     * The container and the progress bar receive opposite flags, so they are always switched in
     * opposite directions.
     */
    fun showProgress(loading: Boolean) {
        with(binding) {
            com.bumptech.glide.b.Y(container, !loading)
            com.bumptech.glide.b.Y(progressBar, loading)
        }
    }

    fun openPaymentSuccess() {
        // Reading the lateinit property fails fast when the callbacks were never set.
        zalsaLorCallbacks
        val activity = requireActivity()
        // The seller data comes from the linked parent view model; paymentSuccessData() is called
        // only when the link exists.
        val parentViewModel = summaryViewModel.zalsaLorViewModel
        // Without a parent view model, an empty PaymentSuccessZalsaLorSeller is passed instead.
        val seller = (
            if (parentViewModel != null) parentViewModel.paymentSuccessData() else PaymentSuccessZalsaLorSeller()
            ) as PaymentSuccessZalsaLorSeller?

        val intent = Intent(activity, PaymentSuccessActivity::class.java)
        intent.putExtra("extra_payment_success_data", seller)
        // REORDER_TO_FRONT brings an existing PaymentSuccessActivity forward instead of creating
        // another one. FORWARD_RESULT passes this activity's result target on to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        activity.startActivity(intent)
        // Finishing after the start removes the summary screen, so going back from the success
        // screen does not return to it.
        requireActivity().finish()
    }
}
