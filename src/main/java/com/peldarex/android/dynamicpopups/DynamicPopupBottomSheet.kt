/*
 * Shows one PopupSpec from the fragment arguments as an expanded bottom sheet, kept in step with
 * DynamicPopupManager's queue. onCreate and onResume finish the host activity once the spec is no
 * longer queued; otherwise onResume makes it the manager's pendingSpec and sends a view event, and
 * onPause clears it. onCreateView looks up the required children, and onViewCreated fills in the
 * header, title, markdown body and a style-dependent button row whose taps go to the manager. A
 * dismissal that is not a configuration change ends in dismissPopup, and handleActionUrl routes
 * body links to parsed actions, MainActivity or a browser.
 */
package com.peldarex.android.dynamicpopups

import com.jakewharton.rxbinding4.view.clicks
import app.action2.ActionParser
import analytics.TrackedEvent
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.text.ColorSpanPlugin
import com.bumptech.glide.Glide
import util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.imageview.ShapeableImageView
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.Alignment
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpecStyle
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import com.peldarex.android.core.common.entity.ralrozo.PopupSpecStyle
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.tab.MainActivity
import app.resources5.ActionCompletionQueue
import app.resources5.DimenResources
import app.resources5.MessageBroadcasts
import dagger.hilt.android.AndroidEntryPoint
import app.rx.disposeWith
import app.ralrozo.DynamicPopupManager
import headings.HeadingSpanFactory
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.billing.ProductDetailsRequest
import app.activityresult.MarkwonBuilder
import org.json.JSONException
import org.json.JSONObject
import markdown.MarkdownHeadingPlugin
import app.ui.binding3.LayoutBinding
import app.resources9.ColorResources
import app.resources10.Dimen
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.StyleResources
import app.resources10.ViewIds
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import reflect.proxy.RxViews
import app.util.CommonUtils

@AndroidEntryPoint
public class DynamicPopupBottomSheet : Hilt_DynamicPopupBottomSheet() {
    @Inject
    public lateinit var dynamicPopupManager: DynamicPopupManager

    /**
     * Used only by handleActionUrl, to turn the json query parameter into actions.
     */
    @Inject lateinit var shpNoBindingParsing: ActionParser
    /**
     * Only logProductType is called on it, from both catch branches of handleActionUrl.
     */
    private val logger = ProductDetailsRequest("shp_" + DynamicPopupBottomSheet::class.java.getSimpleName())

    /** Non-null only between [onCreateView] and [onDestroyView]. */
    private var binding: LayoutBinding? = null

    /**
     * Read on first access, which happens in onCreate, so the arguments must already hold a
     * PopupSpec under EXTRA_DYNAMIC_POPUP_SPEC. Missing arguments or a missing spec make the cast
     * throw. DynamicPopupActivity sets this key before showing the sheet.
     */
    internal val popupSpec: PopupSpec by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, EXTRA_DYNAMIC_POPUP_SPEC, PopupSpec::class.java)
        } as PopupSpec
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. The consent-accepted broadcast closes
     * the whole host activity, not just the sheet.
     */
    private val adsConsentAcceptedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            MessageBroadcasts.registerReceiver(
                it,
                adsConsentAcceptedBroadcastReceiver,
                IntentFilter("com.peldarex.androidads.consent.accepted")
            )
        }
        // Only a spec the manager still queues is shown; otherwise the host activity finishes
        // straight away.
        if (!dynamicPopupManager.queue.contains(popupSpec)) {
            requireActivity().finish()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.apply {
            // The sheet opens fully expanded, and setShouldRemoveExpandedCorners(false) keeps the
            // rounded top corners even when the expanded sheet reaches the top of the screen.
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                setShouldRemoveExpandedCorners(false)
            }
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(Layout2.fragment_dynamic_popup, container, false)
        // Looks up every required child; the id of the first missing one ends up in the exception.
        var missingId = ViewIds.buttonContainer
        val buttonContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
        if (buttonContainer != null) {
            missingId = ViewIds.content
            val content = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (content != null) {
                missingId = ViewIds.dragHandle
                // The drag handle is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) != null) {
                    missingId = ViewIds.headerImage
                    val headerImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                    if (headerImage != null) {
                        missingId = ViewIds.noImageSpace
                        val noImageSpace = ViewBindings.findChildViewById<View>(view, missingId)
                        if (noImageSpace != null) {
                            missingId = ViewIds.title
                            val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (title != null) {
                                val root = view as CoordinatorLayout
                                // onViewCreated uses firstView as the body, secondView as the
                                // title, thirdView as the button container, fourthView as the
                                // header image and fifthView as the no-image spacer, so its casts
                                // depend on how LayoutBinding maps these constructor arguments.
                                binding = LayoutBinding(root, buttonContainer, content, headerImage, noImageSpace, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds that view's id, so the
        // message names it; for example, the title id when only the title is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let { MessageBroadcasts.unregisterReceiver(it, adsConsentAcceptedBroadcastReceiver) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, every later binding?.apply in this class does nothing instead of
        // touching destroyed views.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissals caused by a configuration change, or by the host finishing once the popup has
        // left the queue, are not user actions.
        if (activity?.isChangingConfigurations == true || !dynamicPopupManager.queue.contains(popupSpec)) {
            return
        }
        // Every other dismissal reaches dismissPopup with false, including drag, outside tap and back.
        dismissPopup(false)
    }

    override fun onPause() {
        super.onPause()
        // pendingSpec names this spec only while the sheet is resumed; dismissPopup also clears
        // it.
        dynamicPopupManager.pendingSpec = null
    }

    override fun onResume() {
        super.onResume()
        dynamicPopupManager.pendingSpec = popupSpec
        if (!dynamicPopupManager.queue.contains(popupSpec)) {
            requireActivity().finish()
        } else {
            TrackedEvent("dynamic_popup_viewed")
                .apply {
                    properties.put("dynamic_popup_id", popupSpec.id)
                    // The spec's extra properties are copied into a new HashMap; when they are
                    // null, extraProperties is left untouched.
                    popupSpec.shubiProps.properties?.let { extraProperties = HashMap<String, Any?>(it) }
                }
                .send()
            ScreenTracker.trackScreen(this, ScreenRoute("dynamic_popup"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Media header
        binding?.apply {
            (fourthView as ShapeableImageView).apply<ShapeableImageView> {
                // An image loads only when header media exists and is an image. Any other case,
                // such as non-image media, hides the image view and shows the no-image spacer in
                // its place.
                if (popupSpec.hasHeaderMedia() && popupSpec.headerMediaIsImage()) {
                    Glide.with(context)
                        .load(popupSpec.headerMediaUrl)
                        .into(this)
                } else {
                    visibility = View.GONE
                    fifthView.visibility = View.VISIBLE
                }
            }
        }

        // isBlank treats whitespace-only text as empty, so a title of "  " is hidden rather than
        // shown blank; the body below follows the same rule.
        if (popupSpec.title.isBlank()) {
            binding?.apply { (secondView as TextView).visibility = View.GONE }
        } else {
            binding?.apply { (secondView as TextView).text = popupSpec.title }
        }

        if (popupSpec.body.isBlank()) {
            binding?.apply { (firstView as TextView).visibility = View.GONE }
        } else {
            val body = popupSpec.body
            binding?.apply {
                (firstView as TextView).apply {
                    // A new MarkwonBuilder is built on each view creation.
                    // MarkdownHeadingPlugin(0) comes first, then span factories giving heading
                    // levels 1 to 4 the big, medium, small and extra-small title sizes, then a
                    // ColorSpanPlugin in going_green whose link callback passes each tapped URL to
                    // handleActionUrl.
                    val markwonBuilder = MarkwonBuilder(context)
                    markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
                    val headingPlugins = arrayListOf(
                        HeadingSpanFactory.create(
                            context,
                            1, DimenResources.markwon_title_big
                        ),
                        HeadingSpanFactory.create(
                            context,
                            2,
                            DimenResources.markwon_title_medium
                        ),
                        HeadingSpanFactory.create(
                            context,
                            3,
                            DimenResources.markwon_title_small
                        ),
                        HeadingSpanFactory.create(
                            context,
                            4,
                            DimenResources.markwon_title_extra_small
                        )
                    )
                    for (headingPlugin in headingPlugins) {
                        markwonBuilder.plugins.add(headingPlugin)
                    }
                    markwonBuilder.usePlugin(
                        ColorSpanPlugin(
                            ContextCompat.getColor(
                                context,
                                ColorResources.going_green
                            ),
                            false
                        ) { url: String -> handleActionUrl(url) }
                    )
                    markwonBuilder.build().setMarkdown(this, body)
                }
            }
        }

        // Only Alignment.CENTER centers; any other value, null included, aligns left. The body
        // alignment below follows the same rule.
        binding?.apply {
            (secondView as TextView).gravity =
                if (Alignment.CENTER == popupSpec.titleAlignment) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
        }

        binding?.apply {
            (firstView as TextView).gravity =
                if (Alignment.CENTER == popupSpec.bodyAlignment) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
        }

        // layout
        val layout = LayoutInflater.from(requireContext()).inflate(
            when (popupSpec.style) {
                // A null style shares the three-or-more layout, and any style other than these two
                // gets the one-button layout. The layout is inflated against the button container
                // for its layout params and attached there at the end.
                PopupSpecStyle.TWO_BUTTONS -> Layout2.dynamic_popup_2_buttons
                PopupSpecStyle.THREE_OR_MORE_BUTTONS, null -> Layout2.dynamic_popup_3_or_more_buttons
                else -> Layout2.dynamic_popup_1_button
            },
            binding?.thirdView as FrameLayout?,
            false
        ) as ViewGroup
        for (buttonSpec in popupSpec.buttonSpecs) {
            val context = requireContext()
            // The manager gets the spec, this button's spec and this fragment; what a tap does is
            // decided there, not here.
            val onButtonClicked = {
                dynamicPopupManager.buttonHasBeenTapped(popupSpec, buttonSpec, this)
            }
            // PRIMARY gets the primary style; any other style, null included, gets the secondary
            // one.
            val button = ShparkleButton(
                context,
                if (ButtonSpecStyle.PRIMARY == buttonSpec.style) {
                    StyleResources.ShparkleButtonPrimary
                } else {
                    StyleResources.ShparkleButtonSecondary
                }
            )
            button.setText(buttonSpec.text)
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are given as left, top, right, bottom, so spacing_2x applies only to the
            // right and bottom of each button.
            params.setMargins(
                0,
                0,
                CommonUtils.getDimensionPixelSize2(button, Dimen.spacing_2x),
                CommonUtils.getDimensionPixelSize2(button, Dimen.spacing_2x)
            )
            button.layoutParams = params
            val owner = button.context as? LifecycleOwner
            // After an accepted tap, further taps within 2000 ms are dropped, so a quick double
            // tap reports once.
            val disposable: Disposable = button.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { onButtonClicked() }
            disposable.disposeWith(owner)
            layout.addView(button)
            // Width 0 with weight 1 splits the row evenly between the buttons, so two buttons get
            // half each; the three-or-more style shares height instead. A null style uses the
            // three-or-more layout but matches neither branch, so its buttons keep MATCH_PARENT
            // width and WRAP_CONTENT height.
            if (PopupSpecStyle.TWO_BUTTONS == popupSpec.style) {
                (button.layoutParams as LinearLayout.LayoutParams).let {
                    it.width = 0
                    it.weight = 1.0f
                }
            } else if (PopupSpecStyle.THREE_OR_MORE_BUTTONS == popupSpec.style) {
                (button.layoutParams as LinearLayout.LayoutParams).let {
                    it.height = 0
                    it.weight = 1.0f
                }
            }
        }

        binding?.apply {
            (thirdView as FrameLayout).addView(layout)
        }
    }

    internal fun dismissPopup(closeWhereBodyTapped: Boolean) {
        // The spec leaves the queue, and pendingSpec is cleared, before the host finishes. The
        // onDismiss that follows therefore sees the spec gone and returns rather than calling this
        // again.
        dynamicPopupManager.queue.remove(popupSpec)
        dynamicPopupManager.pendingSpec = null
        // For this one spec id, any close other than a body tap runs the first button's action
        // URL. onDismiss always passes false, and a spec without buttons runs nothing. A null id
        // compares unequal.
        if (popupSpec?.id.equals("make.offer.with.paypal") && !closeWhereBodyTapped) {
            popupSpec?.buttonSpecs?.getOrNull(0)?.let { handleActionUrl(it.actionUrl) }
        }
        // The next popup is requested before this host finishes.
        dynamicPopupManager.showNext()
        activity?.finish()
    }

    /**
     * A URL that ActivityUtils.isDeepLink accepts and whose only path segment is "a" (any case), such as
     * ".../a?json={...}", carries actions as JSON in the json query parameter. A missing parameter
     * becomes an empty string, which JSONObject rejects; that is only logged. Other paths open in
     * MainActivity. URLs isDeepLink rejects go to RxViews.openInBrowser.
     */
    public fun handleActionUrl(actionUrl: String?) {
        if (ActivityUtils.isDeepLink(actionUrl)) {
            try {
                val pathSegments: MutableList<String> = Uri.parse(actionUrl).getPathSegments()
                if (pathSegments.size == 1 && pathSegments.get(0).equals("a", ignoreCase = true)) {
                    val actionJson = Uri.parse(actionUrl).getQueryParameter("json") ?: String()
                    val parsedActions = shpNoBindingParsing.parseActions(JSONObject(actionJson))
                    // Only the first parsed action is checked. When it opens the subscription
                    // store in context, the store opens and the other actions are skipped; any
                    // other list, an empty one included, goes whole to ActionCompletionQueue.
                    if (parsedActions.isNotEmpty() && ActionId.OPEN_SUBSCRIPTION_STORE == parsedActions.first().actionId && parsedActions.first().inContext()) {
                        openSubscriptionStore()
                    } else {
                        ActionCompletionQueue.getInstance().handleActions(requireActivity(), parsedActions)
                    }
                } else {
                    openUrlInApp(actionUrl)
                }
            } catch (e: JSONException) {
                logger.logProductType()
            } catch (e: IllegalArgumentException) {
                logger.logProductType()
                activity?.let { MessageBroadcasts.showToast(it, StringResources.unknown_error) }
            }
        } else {
            activity?.run { RxViews.openInBrowser(this, actionUrl) }
        }
    }

    private fun openSubscriptionStore() {
        // The context is cast to ContextWrapper for the IAP flow, and the host finishes afterwards
        // whether or not the fragment had a context.
        context?.run {
            ComposeSlideOverlays.startIAPFlowWithoutItem(
                IAPFlowType.PURCHASE,
                this as ContextWrapper,
                "subscription",
                IAPActivity.SUBSCRIPTION_ACTIVITY
            )
        }
        activity?.finish()
    }

    public fun openUrlInApp(url: String?) {
        // A null or empty URL does nothing. Otherwise MainActivity receives it as ACTION_VIEW
        // data, and the host stays open, unlike on the subscription-store path.
        if (TextUtils.isEmpty(url)) {
            return
        }
        Intent(requireContext(), MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            startActivity(this)
        }
    }

    private companion object {

        /**
         * Spec of the popup used to configure this popup, of type [PopupSpec].
         */
        private const val EXTRA_DYNAMIC_POPUP_SPEC = "extra_dynamic_popup_spec"
    }
}
