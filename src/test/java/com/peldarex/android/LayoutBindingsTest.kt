/*
 * Checks under Robolectric that app layouts inflate under the app theme in the way the code that
 * uses them inflates them. The first test runs a map of named cases. Each case builds a binding,
 * custom view, view holder, fragment view or activity binder result, or looks up a view by id and
 * checks its class. Every case is run, each failure is reduced to its root cause, and the list of
 * failures must be empty, so one run reports every broken layout. The second test scans the
 * sources for ViewBinding classes and calls their static inflate methods by reflection, using
 * fragmentHost for both the inflater and the fragment factory.
 */
package com.peldarex.android

import android.app.Activity
import android.app.Application
import android.view.*
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.alvavel.*
import app.base.common.ui.databinding.MakeOfferBottomSheetBinding
import app.binding.LayoutBinding
import app.binding2.*
import app.binding3.CoordinatorLayoutBinding
import app.cars.filtering.FilterCarsAction
import app.core.base.sell.confirmation.StepsAdapter
import app.databinding.SavedLocationsBinding
import app.discover3.PlaceholderAdapter
import app.factory.*
import app.filter2.FilterChipViewHolder
import app.kyc.AccountVerificationTypeInvoker
import app.mellevan.ui.SavedSearchAdapter
import app.postage.ui.CarouselItemViewHolder
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.settings.email.EmailSettingsActivity
import app.hilt.activity.IAgreeBinder
import com.peldarex.android.feature.wallet.WalletEntryView
import com.peldarex.android.premium.PremiumEntryView
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.settings.SettingsContainer
import com.peldarex.android.ui.customviews.*
import com.peldarex.android.ui.item.cancel.RadioOptionsView
import com.peldarex.android.ui.latestactivities.views.*
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistItemCountView
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import com.peldarex.android.ui.search.views.SinglePickerView
import com.peldarex.elisa.custom.views.SegmentedControlView
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import databinding.ActivityComingSoonBillboardBinding
import viewbinding.SingleSegmentBinding

// Layouts inflate under the app's theme through the compiled bindings and views, else with a view that a user looks up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {
    /**
     * Wrapping the application context in Theme_Elisa lets theme attribute references in the
     * layouts resolve during inflation.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Elisa)
    /**
     * Shared by the cases in bound and used by lookUp by default, so those inflations all see the
     * same theme.
     */
    private val inflater = LayoutInflater.from(ctx)
    /**
     * A getter, not a stored property, so each use builds a new empty attribute set.
     */
    private val attrs get() = Robolectric.buildAttributeSet().build()
    /**
     * Inflates by resource name with a throwaway FrameLayout as parent and attachToRoot false, so
     * the root gets layout params but stays detached; an unknown name resolves to id 0 and the
     * inflate throws.
     */
    private fun view(layout: String) = inflater.inflate(id(layout, "layout"), FrameLayout(ctx), false)
    /**
     * Calls get() without create(), so the activity's onCreate has not run when it is passed to
     * the binder calls below.
     */
    private fun <T : Activity> host(c: Class<T>) = Robolectric.buildActivity(c).get()

    /**
     * Maps a layout name, or a label for the last two entries, to code that must inflate it. The
     * lambdas run only when the test calls them, so a throwing case becomes one failure entry
     * instead of stopping the construction of this class.
     */
    private val bound = mapOf<String, () -> Any?>(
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
        "myshpock_watchlist_recyclerview_item" to { app.binding2.MultiStateItemBinding.bindListingItem(view("myshpock_watchlist_recyclerview_item")) },
        "watchlist_listing_on_hold" to { com.peldarex.elisa.watchlist.OnHoldBottomSheet().onCreateView(inflater, null, null) },
        "item_car_suggestion" to { CarSuggestionViewHolder(view("item_car_suggestion")) {}; CarBrandSuggestionViewHolder(view("item_car_suggestion")) {} },
        "activity_delivery_price_estimator" to { AlvaVelBinder(host(DeliveryPriceEstimatorActivity::class.java), 0).invoke() },
        "item_view_item_sold_confirmation_step" to {
            // Reading sizes.value, not just constructing the holder, makes this case also run
            // whatever computing that value needs.
            CarouselItemViewHolder(view("item_view_item_sold_confirmation_step")).sizes.value
            // The same layout is inflated again for a second holder type, so both holders must
            // find their views in it.
            StepsAdapter.StepViewHolder(view("item_view_item_sold_confirmation_step"))
        },
        "radio_options_view_item" to { RadioOptionsView(ctx).addOptions(linkedMapOf("k" to "v")) },
        "shp_radio_button" to { view("shp_radio_button") as android.widget.RadioButton },
        "couriers_price_item_view" to { DeliveryParcelSizeAdapter().onCreateViewHolder(FrameLayout(ctx), 0) },
        "shp_search_default_fragment" to { ShpDefaultSearchFragment().onCreateView(inflater, null, null) },
        "filter_bar_item_view" to { FilterChipViewHolder(view("filter_bar_item_view")) },
        "choose_location_activity" to { app.callbacks.ViewBindingFactory(host(ChooseYourLocationActivity::class.java), 16).invoke() },
        "activity_saved_locations" to { SavedLocationsBinding.inflate(inflater) },
        "activity_article_web_view" to { ActivityHelpArticleWebViewBinding.inflate(inflater) },
        "menu_list_item_alert_view" to { SavedSearchAdapter(listOf(), false) {}.onCreateViewHolder(FrameLayout(ctx), 0) },
        "activity_available_vouchers" to { app.callbacks.ViewBindingFactory(host(AvailableVouchersActivity::class.java), 1).invoke() },
        "activity_payment_success" to { app.binding4.ViewBindingFactory(host(PaymentSuccessActivity::class.java), 6).invoke() },
        "activity_filter_cars" to { FilterCarsAction(host(FilterCarsActivity::class.java), 1).invoke() },
        "shp_rating_fragment" to { ShpRatingFragment().onCreateView(inflater, null, null) },
        "activity_wallet_onboarding" to { CoordinatorLayoutBinding.inflate(inflater).link.text.let { check(it.isNotEmpty() && "://" !in it) } },
        "activity_coming_soon_billboard" to {
            // The static inflate and the activity's binder path both run, and the case fails if
            // either throws.
            ActivityComingSoonBillboardBinding.inflate(inflater)
            app.binding4.ViewBindingFactory(host(ComingSoonBillboardActivity::class.java), 9).invoke()
        },
        "activity_settings" to { app.binding4.ViewBindingFactory(host(SettingsActivity::class.java), 11).invoke() },
        "activity_paypal_connection" to { PayPalConnectionBinding.inflate(inflater) },
        "activity_paypal_settings" to { PayPalSettingsBinding.inflate(inflater) },
        "cancel_item_msg_activity" to { CancelItemMsgBinding.inflate(inflater) },
        "activity_account_verification_type" to { AccountVerificationTypeInvoker(host(AccountVerificationTypeActivity::class.java), 0).invoke() },
        "activity_i_agree" to { (IAgreeBinder(host(IAgreeActivity::class.java), 1).invoke() as app.binding.IAgreeBinding).agreeButton.text.let { check(it.isNotEmpty()) } },
        "activity_email_settings" to { (app.callbacks.ViewBindingFactory(host(EmailSettingsActivity::class.java), 3).invoke() as EmailSettingsBinding).run { listOf(dealConfirmationSwitch, promotionsAndDiscountSwitch, searchAlertSwitch, sellBuyActivitySwitch, peldarexNewsSwitch) }.forEach { check(it.text.isNotEmpty()) } },
        "activity_notification_preferences" to { NotificationPreferencesBinding.inflate(inflater).run { listOf(firstLevelRow, firstSettingsRow, secondLevelRow) }.forEach { check((it.getChildAt(1) as android.widget.TextView).text.isNotEmpty()) } },
        "chat rows (DialogAdapter)" to {
            // Built without create(), as host() does.
            val screen = host(com.peldarex.android.feature.dialog.DialogActivity::class.java)
            val rows = app.resources.DialogAdapter(ctx, app.resources.ChatDialogCallbacks(screen), screen, app.resources.ChatDialogCallbacks(screen), app.resources.DialogActionHandler(screen, 0))
            // Each listed view type goes through onCreateViewHolder with a fresh parent; only
            // holder creation is checked here, not binding.
            listOf(1, 5, 6, 9, 10, 13, 14, 15, 16, 29, 30, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 46, 47).forEach { rows.onCreateViewHolder(FrameLayout(ctx), it) }
            // Types 31 and 32 are also bound to a sample message, with the flag true for 31 and
            // false for 32, so both branches of that flag run.
            listOf(31, 32).forEach { (rows.onCreateViewHolder(FrameLayout(ctx), it) as chat.CommentMapViewHolder)
                .bind(com.peldarex.android.core.common.entity.item.ChatMessage(userName = "anna", message = "Here"), it == 31) }
        },
        "string pp_card_title" to {
            // Each name's view is added at index 0, and the child at index 0 then gets that name's
            // id, so the children end in reverse order with title first. An ImageView is used for
            // infoIcon and TextViews for the rest, and a ConstraintLayout with id header is
            // appended last.
            val card = android.widget.LinearLayout(ctx).apply { listOf("acceptButton", "declineButton", "infoIcon", "infoText", "title").forEach { n -> addView(if (n == "infoIcon") android.widget.ImageView(ctx) else android.widget.TextView(ctx), 0) ; getChildAt(0).id = id(n, "id") }; addView(androidx.constraintlayout.widget.ConstraintLayout(ctx).also { it.id = id("header", "id") }) }
            app.dispatch3.MultiTypeHandler(card, "anna")
            // Comparing the whole text checks both the string resource and where the handler puts
            // the name it was given.
            check(card.findViewById<android.widget.TextView>(id("title", "id")).text.toString() == "Pp card title anna")
        },
    )

    /**
     * Whitespace-separated entries of the form layout/id:SimpleClassName. For example,
     * activity_stored_cards/recyclerView:RecyclerView splits into layout activity_stored_cards, id
     * recyclerView and type RecyclerView. An entry missing either separator has fewer than three
     * parts and fails destructuring when the test builds its cases.
     */
    private val lookedUp = """
        activity_account_settings/toolbar:MaterialToolbar
        activity_followers/recyclerView:RecyclerView activity_following/facebookFriendsBtn:RelativeLayout
        activity_billboard/webView:WebView activity_peldarex_billboard/webViewLoadingProgressBar:RelativeLayout
        car_specs_activity/fragmentPager:ViewPager2 activity_cascader/contentFrameLayout:FrameLayout
        activity_txn_help_center/partOneRecyclerView:RecyclerView activity_find_help/clearButton:ImageButton
        fragment_thumbs_up_down/thumbsDownButton:ImageButton activity_pay_pal_checkout/toolbar:Toolbar
        activity_stored_cards/recyclerView:RecyclerView dialog_view_own_chatmessage/activity_detail_comment:TextView
        bottomsheet_item_condition/dragHandle:BottomSheetDragHandleView title_view/titleContainer:TextInputLayout
        discover_sort_bottom_sheet/header:ConstraintLayout view_search/searchInputView:TextInputEditText
        filter_price_module/price_amount_error_holder:LinearLayout
        location_suggestion_row/locationSuggestionInformation:LinearLayout
        location_map_activity/map:FragmentContainerView
        fragment_email_registration_password/passwordEditText:TextInputEditText
        royal_mail_deal_card_view/delivery_price_text_view:TextView shp_iap_item_product/shp_iap_product_name:TextView
        fragment_my_inbox/adContainer:FrameLayout recent_review_layout/reviewTextView:TextView
        layout_accept_offer_benefit/benefitImage:ImageView view_native_ad_content/adRatingView:RatingBar
        activity_version_expired/version_expired_messageLineView:ShpMessageLineView
        item_report_reason/chevronImageView:ImageView user_profile_items/user_swipe:SwipeRefreshLayout
        shp_login_register_activity/shp_login_register_fragment_container:FrameLayout
        shp_feedback_init/btn_rate_no:Button unit_dialog_rate/btn_rate_no:Button
    """.trim().split(Regex("\\s+"))

    // FragmentContainerView and <fragment> add their fragments through a FragmentActivity's fragment manager (here stand-ins).
    private fun fragmentHost() = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).create().get().apply {
        // The activity is already created, so its theme is set afterwards; its layoutInflater then
        // resolves attributes against Theme_Elisa.
        setTheme(R.style.Theme_Elisa)
        // The factory ignores the class name it is asked for, so no fragment class named in a
        // layout is ever instantiated.
        supportFragmentManager.fragmentFactory = object : androidx.fragment.app.FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String) = StandInFragment()
        }
    }

    /**
     * Resolves a resource name of the given type in the app package; getIdentifier returns 0 when
     * there is none.
     */
    private fun id(name: String, type: String) = ctx.resources.getIdentifier(name, type, ctx.packageName)

    /**
     * The inflater defaults to the shared themed one; activity_royal_mail passes a fragment host's
     * inflater because its FragmentContainerView needs a FragmentActivity.
     */
    private fun lookUp(layout: String, name: String, type: String, inflater: LayoutInflater = this.inflater) {
        // With attachToRoot true the root is added under the FrameLayout, so a merge layout's
        // children are also reachable through findViewById on the parent.
        val parent = FrameLayout(inflater.context).also { inflater.inflate(id(layout, "layout"), it, true) }
        // A missing id fails with a NullPointerException that names the id, the same message a
        // generated binding's bind throws.
        val view = parent.findViewById<View>(id(name, "id")) ?: throw NullPointerException("Missing required view with ID: $name")
        // Walks the view's class and its superclasses, so a subclass passes; a MaterialToolbar
        // found for toolbar:Toolbar passes. Only simple names are compared, so same-named classes
        // from different packages all match.
        check(generateSequence<Class<*>>(view.javaClass) { it.superclass }.any { it.simpleName == type }) { "$name is a ${view.javaClass}" }
    }

    @Test
    fun layoutsInflateWithTheViewsThatTheirCodeBinds() {
        // Merges three sources into one map, and on a duplicate key the later source wins.
        // activity_royal_mail runs two lookups in one case, each with a new fragment host.
        val cases = bound + lookedUp.map { it.split('/', ':') }.associate { (l, n, t) -> l to { lookUp(l, n, t) } } +
            ("activity_royal_mail" to { listOf("nav_host_fragment:FragmentContainerView", "toolbar:MaterialToolbar").map { it.split(':') }
                .forEach { (n, t) -> lookUp("activity_royal_mail", n, t, fragmentHost().layoutInflater) } })
        // Each case runs inside runCatching, and the message keeps only the deepest cause reached
        // through getCause; for example, an InflateException wrapping a ClassNotFoundException is
        // reported as the ClassNotFoundException.
        val failures = cases.mapNotNull { (layout, make) ->
            runCatching { make() }.exceptionOrNull()?.let { "$layout: ${generateSequence(it) { it.cause }.last()}" }
        }
        // Comparing against an empty list puts every failing layout into the assertion message at
        // once.
        Assert.assertEquals(emptyList<String>(), failures)
    }

    // Every built view binding with a static inflate method inflates its layout in a FragmentActivity (its fragments stand-ins),
    // into a FrameLayout; one that fills a view of its own is checked as that view's constructor fills it.
    // Left out: OverlayItemsView, whose context must be its IAP screen.
    @Test
    fun everyBuiltBindingInflatesItsLayout() {
        // Matches source text, not compiled classes: a class name followed before any opening
        // brace by ':' or implements and then the word ViewBinding. This covers both Java and
        // Kotlin declarations.
        val declared = Regex("""class\s+(\w+)[^{]*?(implements|:)[^{]*?\bViewBinding\b""")
        // The path is relative to the directory the test runs from. Names that do not load are
        // dropped by mapNotNull and are not tested.
        val classes = java.io.File("src/main/java").walk().filter { it.isFile }.flatMap { f -> f.readText().let { text ->
            val pkg = Regex("""^package\s+([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
            // A file without a package line gives pkg null, so its names come out as "null.Name"
            // and do not load.
            declared.findAll(text).map { "$pkg.${it.groupValues[1]}" } } }
            .mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.toList()
        // Keeps static methods whose name starts with inflate and whose first parameter is
        // LayoutInflater, and skips any method with an OverlayItemsView parameter.
        val methods = classes.flatMap { c -> c.declaredMethods.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.name.startsWith("inflate")
            && it.parameterTypes.firstOrNull() == LayoutInflater::class.java && it.parameterTypes.none { t -> t.simpleName == "OverlayItemsView" } } }
        // Each failure names the method, its root cause and the first stack frame outside the
        // platform, library and test-runner packages.
        val failures = methods.mapNotNull { m ->
            runCatching {
                // A fresh host for each method, so no inflation shares an activity with another.
                val host = fragmentHost()
                // Picks the first further parameter that is concrete, not primitive and not a
                // supertype of FrameLayout. For (LayoutInflater, ViewGroup, boolean) there is
                // none, since ViewGroup is a supertype of FrameLayout; for a parameter of some
                // LinearLayout subclass, that subclass is picked.
                val own = m.parameterTypes.drop(1).firstOrNull { !java.lang.reflect.Modifier.isAbstract(it.modifiers) && !it.isAssignableFrom(FrameLayout::class.java) && !it.isPrimitive }
                // When such a class is found, its (Context, AttributeSet) constructor runs instead
                // of the inflate method, and a class without that constructor fails. Otherwise
                // each primitive argument is false, which fits only boolean parameters, and every
                // other argument is a new FrameLayout.
                if (own != null) own.getConstructor(android.content.Context::class.java, android.util.AttributeSet::class.java).newInstance(host, attrs)
                else m.invoke(null, host.layoutInflater, *m.parameterTypes.drop(1).map { if (it.isPrimitive) false else FrameLayout(host) }.toTypedArray())
            }.exceptionOrNull()?.let { e -> generateSequence(e) { it.cause }.last().let { "${m.declaringClass.name}.${m.name}: $it at " +
                it.stackTrace.firstOrNull { f -> !f.className.matches(Regex("(androidx?|java|kotlin|jdk|sun|com\\.google|org\\.robolectric)\\..*")) } } }
        }
        // As in the first test, an empty list means every collected inflate method succeeded.
        Assert.assertEquals(emptyList<String>(), failures)
    }
}

// What a nav host gives a <fragment> tag: its FragmentContainerView.
class StandInFragment : androidx.fragment.app.Fragment() {
    /**
     * The returned view is built from the inflater's context, so it takes the host activity's
     * theme; the container and saved state are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: android.os.Bundle?) = androidx.fragment.app.FragmentContainerView(inflater.context)
}
