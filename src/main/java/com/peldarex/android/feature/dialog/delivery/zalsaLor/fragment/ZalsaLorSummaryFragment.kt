/*
 * A summary screen for a parcel deal. It shows the deal card, weight range, package format,
 * shipping service, price and description, with two consent checkboxes and a pay button. The first
 * time a view is created, the fragment copies the selections held by the activity-scoped
 * ParcelSelectionViewModel into one SummaryConfig on its own ZalsaLorViewModel. It then observes
 * that model to fill the views, toggle the loaders, launch the payment intent and dispatch errors.
 * Both the launched activity's return and dealLiveData lead to navigateToPaymentSuccess, which
 * starts the success screen and finishes the host activity.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment

import com.jakewharton.rxbinding4.view.clicks
import app.resources9.ColorResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds

import binding.CarPropertiesBinding
import app.ui.binding3.MultiLayoutBinding

import app.resources5.DimenResources

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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

import db.bindToLifecycle

import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorDescription
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.activityresult.MarkwonBuilder

import app.error.ui.HandlerRegistry

import app.bridge.ActionRouter
import app.bridge.ListConverters

import app.compat.ViewUtils

import app.util.CommonUtils
import errors.handleErrors

import parcel.selection.ParcelSelectionViewModel
import parcel.selection.ZalsaLorViewModel

import zalsalor.SummaryConfig


import app.ui.text.ColorSpanPlugin

import markdown.MarkdownHeadingPlugin

import io.noties.markwon.MarkwonPlugin as HeadingSpan

import headings.HeadingSpanFactory

@AndroidEntryPoint
class ZalsaLorSummaryFragment :
    Hilt_ZalsaLorSummaryFragment() {

    /**
     * Receives the errors of each transaction result, which handleErrors dispatches to the
     * handlers registered for their codes.
     */
    @Inject
    lateinit var handlerRegistry: HandlerRegistry
    /**
     * Scoped to the host activity, so it holds the selections made on earlier screens of the same
     * activity, and the screen title shown for this step.
     */
    private val zalsaLorViewModel by activityViewModels<ParcelSelectionViewModel>()
    /**
     * Scoped to this fragment and kept across view recreation, so the SummaryConfig built once in
     * onViewCreated is reused when the view is built again.
     */
    val summaryViewModel by viewModels<ZalsaLorViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; every `binding!!` below throws if it
     * runs outside that window.
     */
    private var binding: CarPropertiesBinding? = null
    /**
     * Read only when a link is clicked, by which time the fragment is attached.
     */
    private val linkHandler: (String) -> Unit =
        { url ->
            ActionRouter.openWebView(requireActivity(), url)
        }
    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. The callback ignores the result, so any return
     * from the launched activity, a cancelled one included, leads to the success screen.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { navigateToPaymentSuccess() }

    @Inject
    lateinit var listConverters: ListConverters

    @Inject
    lateinit var actionRouter: ActionRouter

    /**
     * Builds the binding by hand: each required child is looked up in a fixed order, and the first
     * one missing stops the chain.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout root must be a ScrollView, because it is cast to one before the binding is
        // built.
        val view = inflater.inflate(LayoutIds.fragment_royal_mail_summary, container, false)
        // Holds the id of the view being looked up, so if a lookup fails, the exception names the
        // view that was not found.
        var id = ViewIds.container
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (layout != null) {
            id = ViewIds.ctaButton
            val button = ViewBindings.findChildViewById<ShparkleButton>(view, id)
            if (button != null) {
                id = ViewIds.deal_card_view
                val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
                if (dealCardView != null) {
                    id = ViewIds.description_text_view
                    val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (descriptionTextView != null) {
                        id = ViewIds.footnote_text_view
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = ViewIds.header_text_view
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = ViewIds.package_format
                                val packageFormat =
                                    ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(view, id)
                                if (packageFormat != null) {
                                    id = ViewIds.privacy_policy
                                    val privacyPolicyView = ViewBindings.findChildViewById<View>(view, id)
                                    if (privacyPolicyView != null) {
                                        // Wraps the included consent view. Later code treats its
                                        // firstView as a CheckBox and its secondView as the
                                        // TextView that holds the consent text.
                                        val privacyPolicy = MultiLayoutBinding.bindCheckboxText(privacyPolicyView)
                                        id = ViewIds.progress_bar
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                        if (progressBar != null) {
                                            id = ViewIds.shipping_service
                                            val shippingServiceSelect =
                                                ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(view, id)
                                            if (shippingServiceSelect != null) {
                                                id = ViewIds.shipping_value_text_view
                                                val shippingValueTextView =
                                                    ViewBindings.findChildViewById<TextView>(view, id)
                                                if (shippingValueTextView != null) {
                                                    id = ViewIds.terms
                                                    val termsView = ViewBindings.findChildViewById<View>(view, id)
                                                    if (termsView != null) {
                                                        val terms = MultiLayoutBinding.bindCheckboxText(termsView)
                                                        id = ViewIds.weight_range
                                                        val weightRange =
                                                            ViewBindings.findChildViewById<ZalsaLorComponentSelectData>(
                                                                view,
                                                                id,
                                                            )
                                                        if (weightRange != null) {
                                                            // Throws ClassCastException, not
                                                            // NullPointerException, if the inflated root is some
                                                            // other type.
                                                            val root = view as ScrollView
                                                            binding =
                                                                CarPropertiesBinding(
                                                                    root,
                                                                    layout,
                                                                    button,
                                                                    dealCardView,
                                                                    descriptionTextView,
                                                                    packageFormat,
                                                                    privacyPolicy,
                                                                    progressBar,
                                                                    shippingServiceSelect,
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
        // Reached only when a lookup returned null; `id` still holds that view's id, so
        // getResourceName reports which view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, so a fragment kept on the back
        // stack does not hold on to a dead view tree.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val summary = summaryViewModel
        val zalsaLor = zalsaLorViewModel
        // Writes to the shared model, so the host's title shows the summary step while this
        // fragment is displayed.
        zalsaLor.titleLiveData.value = StringResources.Summary

        // The summary state is only built once, on the first attach to the royal mail flow
        if (summary.transactionState == null) {
            // Storing the shared model marks the summary as built. When the view is recreated,
            // transactionState is already set and the block is skipped, so the stored
            // SummaryConfig is shown again unchanged.
            summary.transactionState = zalsaLor
            // Falls back to an empty DealCard when the shared model has none, so the card view
            // always receives a value.
            val component = zalsaLor.findDealCard() ?: DealCard()
            val weightRange =
                summary.transactionState?.let {
                    // Searches the current deal data for an item of the requested type. The
                    // nullable cast yields null when nothing is found, but throws if an item of a
                    // different subtype comes back. A missing item becomes an empty string through
                    // orEmpty.
                    ParcelSelectionViewModel.findSelectData(
                        it.dealStateLiveData.value?.data,
                        ParcelComponentType.SelectData.WeightRange,
                    )
                } as SelectDataItem.WeightRange?
            val packageFormat =
                summary.transactionState?.let {
                    ParcelSelectionViewModel.findSelectData(
                        it.dealStateLiveData.value?.data,
                        ParcelComponentType.SelectData.PackageFormat,
                    )
                } as SelectDataItem.PackageFormat?
            val dealCard = summary.transactionState?.findDealCard() ?: DealCard()
            // The shipping amount is formatted with the deal card's own currency, so the
            // description shows the item price and the shipping price in the same currency.
            val currencyCode = dealCard.shipping.currency.currencyCode
            // The shipping service is stored as a pair of format string id and title and is only
            // formatted at display time. For example, with no selected service both the title and
            // the price become empty strings, and the format string is filled with "".
            summary.dealState.value =
                SummaryConfig(
                    dealCard = component,
                    selectedWeightRange = weightRange?.formattedText.orEmpty(),
                    selectedPackageFormat = packageFormat?.formattedText.orEmpty(),
                    selectedShippingService =
                        Pair(
                            StringResources.Your_item_will_be_sent_using_format,
                            (summary.transactionState?.findSelectedShippingService() as SelectDataItem.ShippingService?)
                                ?.title
                                .orEmpty(),
                        ),
                    shippingServicePrice =
                        (summary.transactionState?.findSelectedShippingService() as SelectDataItem.ShippingService?)
                            ?.price
                            ?.formattedPrice
                            .orEmpty(),
                    description =
                        ZalsaLorDescription(
                            stringId = StringResources.royal_mail_summary_description_format,
                            buyerName = summary.transactionState?.buyerName ?: "",
                            formattedItemPrice = dealCard.price.formattedPrice,
                            formattedShippingPrice = ViewUtils.formatCurrency(currencyCode, dealCard.shipping.amount),
                        ),
                    ctaTitle = StringResources.Pay,
                )
        }

        // LiveData gives a new observer the latest value when it becomes active, so a recreated
        // view is filled from the stored SummaryConfig without rebuilding it.
        summaryViewModel.dealStateLiveData.observe(viewLifecycleOwner) { config: SummaryConfig ->
            val binding = binding!!
            binding.dealCardView.bindData(config.dealCard)
            binding.weightRange.setValue(config.selectedWeightRange)
            binding.packageFormat.setValue(config.selectedPackageFormat)
            binding.shippingServiceSelect.setValue(
                getString(config.selectedShippingService.first, config.selectedShippingService.second))
            binding.shippingValueTextView.text = config.shippingServicePrice
            // The description is first filled with buyer name, item price and shipping price, then
            // rendered through toMarkdown, which adds heading sizes but no link colouring or link
            // handling.
            binding.descriptionTextView.text =
                toMarkdown(
                    getString(
                        config.description.stringId,
                        config.description.buyerName,
                        config.description.formattedItemPrice,
                        config.description.formattedShippingPrice,
                    ),
                )
        }
        // While components load, the content is hidden and the progress bar shown; see
        // setProgressVisible.
        summaryViewModel.componentsLiveData.observe(viewLifecycleOwner) { isLoading: Boolean ->
            setProgressVisible(isLoading)
        }
        // Also turns off the loading state that the pay click turned on, once the model reports
        // false.
        summaryViewModel.selectionLiveData.observe(viewLifecycleOwner) { isLoading: Boolean ->
            setCtaLoading(isLoading)
        }
        // Launching through resultLauncher means the user reaches the success screen once the
        // launched activity returns.
        summaryViewModel.selectionResultLiveData.observe(viewLifecycleOwner) { intent: Intent ->
            resultLauncher.launch(intent)
        }
        summaryViewModel.dealLiveData.observe(viewLifecycleOwner) {
            navigateToPaymentSuccess()
        }
        // Replaces the description set above with markdown that has coloured, clickable links.
        // Whichever of the two observers fires last decides the text shown.
        summaryViewModel.sellerNameLiveData.observe(viewLifecycleOwner) { text: String ->
            setMarkdownText(binding!!.descriptionTextView, text)
        }
        // A refused payment shows its errors through the handlers registered for their codes.
        summaryViewModel.transaction.observe(viewLifecycleOwner) { result -> handleErrors(result.errors, handlerRegistry) }
        // The consents' texts (markdown with links) of shipping/rm/summary/ label their checkboxes.
        summaryViewModel.summary.observe(viewLifecycleOwner) { result ->
            result.data?.let {
                // Only results that carry data update the labels; the casts rely on each consent
                // view's second child being a TextView.
                setMarkdownText(binding!!.privacyPolicy.secondView as TextView, it.rmPrivacyPolicyCheckbox)
                setMarkdownText(binding!!.terms.secondView as TextView, it.rmTermsCheckbox)
            }
        }

        // Each checkbox change is forwarded as it happens, so the model always holds the current
        // state of both consents.
        val binding = binding!!
        (binding.privacyPolicy.firstView as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            summaryViewModel.updatePrivacyPolicyConsent(isChecked)
        }
        (binding.terms.firstView as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            summaryViewModel.updateTermsConsent(isChecked)
        }
        // Typed as a plain View so the rxbinding clicks() extension applies to the custom button.
        val button: View = binding.button
        val unit = TimeUnit.MILLISECONDS
        // The click subscription is tied to viewLifecycleOwner, so it ends with the view.
        val owner: LifecycleOwner = viewLifecycleOwner
        // Repeated taps within two seconds are ignored
        val buttonDisposable: Disposable =
            button.clicks().throttleFirst(2000L, unit).subscribe {
                summaryViewModel.onPayClicked()
                // Disables the button at once, before the model reports through selectionLiveData,
                // which closes the gap between a tap and the model's first loading signal.
                setCtaLoading(true)
            }
        buttonDisposable.bindToLifecycle(owner)
    }

    /**
     * Without a stored transaction state, an empty PaymentSuccessZalsaLorSeller is sent.
     * `requireActivity` throws if the fragment is no longer attached.
     */
    fun navigateToPaymentSuccess() {
        // The activity is resolved once here, but finish() calls requireActivity() again, so both
        // calls need the fragment to be attached.
        val activity: Activity = requireActivity()
        val transactionState = summaryViewModel.transactionState
        val paymentSuccessData =
            if (transactionState != null) {
                // The success data comes from the shared model stored when the summary was first
                // built.
                transactionState.buildPaymentSuccess()
            } else {
                PaymentSuccessZalsaLorSeller()
            }
        val intent = Intent(activity, PaymentSuccessActivity::class.java)
        intent.putExtra("extra_payment_success_data", paymentSuccessData)
        // REORDER_TO_FRONT brings an existing PaymentSuccessActivity in this task to the front
        // instead of starting a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // FORWARD_RESULT hands the host activity's result target to the success screen, so a
        // result set there goes to whoever started the host.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        activity.startActivity(intent)
        // Finishing the host means Back from the success screen does not return to this summary.
        requireActivity().finish()
    }

    /**
     * Builds a new renderer on every call, with heading levels 1 to 4 mapped to four dimensions
     * from big to extra small. It returns the rendered text as spans and leaves it to the caller
     * to put them into a view.
     */
    fun toMarkdown(markdown: String): SpannableStringBuilder {
        val context = requireContext()
        val builder = MarkwonBuilder(context)
        builder.usePlugin(MarkdownHeadingPlugin(0))
        val headingSpan = ArrayList<HeadingSpan>()
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                1,
                DimenResources.markwon_title_big,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                2,
                DimenResources.markwon_title_medium,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                3,
                DimenResources.markwon_title_small,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                4,
                DimenResources.markwon_title_extra_small,
            ),
        )
        // The heading spans are added to the builder after the heading plugin, before build() is
        // called.
        builder.apply { headingSpans.addAll(headingSpan) }
        // Copies the rendered text into a new SpannableStringBuilder so the caller gets editable
        // spans.
        return SpannableStringBuilder(builder.build().toMarkdown(markdown))
    }

    /**
     * Builds the same heading setup as toMarkdown, then adds link colouring and click handling,
     * and renders straight into the given TextView.
     */
    fun setMarkdownText(
        textView: TextView,
        markdown: String,
    ) {
        val context = requireContext()
        val builder = MarkwonBuilder(context)
        builder.usePlugin(MarkdownHeadingPlugin(0))
        val headingSpan = ArrayList<HeadingSpan>()
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                1,
                DimenResources.markwon_title_big,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                2,
                DimenResources.markwon_title_medium,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                3,
                DimenResources.markwon_title_small,
            ),
        )
        headingSpan.add(
            HeadingSpanFactory.create(
                context,
                4,
                DimenResources.markwon_title_extra_small,
            ),
        )
        builder.apply { headingSpans.addAll(headingSpan) }
        // The link colour is read from the current context's resources each time the method is
        // called.
        val color =
            ContextCompat.getColor(
                requireContext(),
                ColorResources.dark_green_200,
            )
        // Links are drawn in this colour, and a tap passes the URL to linkHandler, which opens it
        // in a web view through ActionRouter.
        builder.usePlugin(ColorSpanPlugin(color, true, linkHandler))
        builder.build().setMarkdown(textView, markdown)
    }

    /**
     * A loading button is also disabled, so taps are blocked for the whole loading period and not
     * just within the 2000 ms throttle window.
     */
    fun setCtaLoading(isLoading: Boolean) {
        binding!!.button.isEnabled = !isLoading
        binding!!.button.setLoading(isLoading)
    }

    /**
     * The content layout and the progress bar are always in opposite states, so exactly one of
     * them is on screen.
     */
    fun setProgressVisible(visible: Boolean) {
        val binding = binding!!
        CommonUtils.setVisibleOrGone(binding.layout, !visible)
        CommonUtils.setVisibleOrGone(binding.progressBar, visible)
    }
}
