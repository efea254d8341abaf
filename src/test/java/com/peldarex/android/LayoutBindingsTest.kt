package com.peldarex.android

import android.app.Application
import android.view.*
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.base.common.ui.databinding.MakeOfferBottomSheetBinding
import app.discover3.PlaceholderAdapter
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.wallet.WalletEntryView
import com.peldarex.android.premium.PremiumEntryView
import com.peldarex.android.settings.SettingsContainer
import com.peldarex.android.ui.customviews.*
import com.peldarex.android.ui.latestactivities.views.*
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistItemCountView
import com.peldarex.android.ui.search.views.SinglePickerView
import com.peldarex.elisa.custom.views.SegmentedControlView
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import viewbinding.SingleSegmentBinding

// Layouts inflate under the app's theme through the compiled bindings and views, else with a view that a user looks up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Elisa)
    private val inflater = LayoutInflater.from(ctx)
    private val attrs get() = Robolectric.buildAttributeSet().build()

    private val bound = mapOf<String, () -> Any>(
        "make_offer_bottom_sheet" to { MakeOfferBottomSheetBinding.inflate(inflater) },
        "single_segment_control_view" to { SingleSegmentBinding.inflateSingleSegment(inflater, FrameLayout(ctx)) },
        "phone_input_view" to { PhoneInputView(ctx) },
        "unit_value_secure_delivery_view" to { UnitValueSecureDeliveryView(ctx) },
        "wallet_entry_view" to { WalletEntryView(ctx) },
        "premium_entry_view" to { PremiumEntryView(ctx) },
        "item_answer" to { AnswerView(ctx) },
        "item_question" to { QuestionsView(ctx) },
        "view_shp_message_line" to { ShpMessageLineView(ctx) },
        "view_doubleconfirmationprogressbar" to { DoubleConfirmationProgressBar(ctx) },
        "shp_dropdown_view" to { ShpDropDownView(ctx) },
        "shp_labels_large" to { ShpLabels(ctx, attrs, 2) },
        "shp_labels_wrap_width" to { ShpLabels(ctx, attrs, 3) },
        "shp_labels_medium" to { ShpLabels(ctx, attrs, 1) },
        "subscription_info_elements" to { SubscriptionFeaturesView(ctx) },
        "myshpock_watchlist_recyclerview_header" to { WatchlistItemCountView(ctx) },
        "component_settings_scontainer" to { SettingsContainer(ctx) },
        "picker_element_single" to { SinglePickerView(ctx, null) },
        "view_segmented_control" to { SegmentedControlView(ctx, attrs) },
        "item_placeholder_discover" to { PlaceholderAdapter(2).onCreateViewHolder(FrameLayout(ctx), 0) },
    )

    private val lookedUp = """
        activity_account_settings/toolbar:MaterialToolbar activity_email_settings/searchAlertSwitch:SwitchMaterial
        activity_followers/recyclerView:RecyclerView activity_following/facebookFriendsBtn:RelativeLayout
        activity_billboard/webView:WebView activity_peldarex_billboard/webViewLoadingProgressBar:RelativeLayout
        car_specs_activity/fragmentPager:ViewPager2 activity_cascader/contentFrameLayout:FrameLayout
        activity_account_verification_type/selectIdTypeContainer:FrameLayout
        activity_txn_help_center/partOneRecyclerView:RecyclerView activity_find_help/clearButton:ImageButton
        fragment_thumbs_up_down/thumbsDownButton:ImageButton activity_pay_pal_checkout/toolbar:Toolbar
        activity_stored_cards/recyclerView:RecyclerView dialog_view_own_chatmessage/activity_detail_comment:TextView
        bottomsheet_item_condition/dragHandle:BottomSheetDragHandleView title_view/titleContainer:TextInputLayout
        discover_sort_bottom_sheet/header:ConstraintLayout view_search/searchInputView:TextInputEditText
        filter_price_module/price_amount_error_holder:LinearLayout
        location_suggestion_row/locationSuggestionInformation:LinearLayout
        location_map_activity/map:FragmentContainerView
        fragment_email_registration_password/passwordEditText:TextInputEditText
        activity_royal_mail/nav_host_fragment:FragmentContainerView
        royal_mail_deal_card_view/delivery_price_text_view:TextView shp_iap_item_product/shp_iap_product_name:TextView
        fragment_my_inbox/adContainer:FrameLayout recent_review_layout/reviewTextView:TextView
        layout_accept_offer_benefit/benefitImage:ImageView view_native_ad_content/adRatingView:RatingBar
        activity_version_expired/version_expired_messageLineView:ShpMessageLineView
        item_report_reason/chevronImageView:ImageView user_profile_items/user_swipe:SwipeRefreshLayout
    """.trim().split(Regex("\\s+"))

    private fun id(name: String, type: String) = ctx.resources.getIdentifier(name, type, ctx.packageName)

    private fun lookUp(layout: String, name: String, type: String) {
        val parent = FrameLayout(ctx).also { inflater.inflate(id(layout, "layout"), it, true) }
        val view = parent.findViewById<View>(id(name, "id")) ?: throw NullPointerException("Missing required view with ID: $name")
        check(generateSequence<Class<*>>(view.javaClass) { it.superclass }.any { it.simpleName == type }) { "$name is a ${view.javaClass}" }
    }

    @Test
    fun layoutsInflateWithTheViewsThatTheirCodeBinds() {
        val cases = bound + lookedUp.map { it.split('/', ':') }.associate { (l, n, t) -> l to { lookUp(l, n, t) } }
        val failures = cases.mapNotNull { (layout, make) ->
            runCatching { make() }.exceptionOrNull()?.let { "$layout: ${generateSequence(it) { it.cause }.last()}" }
        }
        Assert.assertEquals(emptyList<String>(), failures)
        Assert.assertEquals(53, cases.size)
    }
}
