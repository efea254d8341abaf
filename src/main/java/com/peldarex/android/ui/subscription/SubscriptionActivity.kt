/*
 * Shows the subscription store. onCreate sets up the collapsing app bar and observes five view
 * model LiveData streams through SubscriptionEventHandler instances that differ by index. It then
 * starts either a purchase flow, when the intent carries an IAPFlowAction, or a plain premium
 * load. onStart tracks the screen and subscribes to billing events into disposables, which
 * onDestroy disposes. When a tier arrives, onSubscriptionLoaded themes the screen, fills the
 * header, badge, footnote and feature list, and either hides the subscribe button or arms it with
 * throttled clicks.
 */
package com.peldarex.android.ui.subscription

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import app.activity.flow.ActivityFlow
import app.activity.flow.SubscriptionLifecycleObserver
import app.binding2.SubscriptionBinding
import app.callbacks.ViewBindingFactory
import app.callbacks.DialogClickListener2
import kotlin.Triple as AlertInfo
import app.compat.IoSchedulerProvider
import db.autoDispose
import app.emailsettings.DelegatingObserver
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import app.helpers.createUnsafeLazy
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.MenuResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.session.DateFormats
import app.text.StringUtils
import app.subscription.AppBarFadeListener
import app.subscription.CheckedButtonListener
import app.subscription.HelpConsumer
import app.subscription.PurchaseErrorConsumer
import app.subscription.PurchaseResultConsumer
import app.subscription.SubscriptionConsumer
import app.subscription.SubscriptionEventHandler
import app.subscription.SubscriptionViewModel
import app.subscription.TierClickConsumer
import app.compat.setVisibleOrGone
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.SubscriptionState
import com.peldarex.android.core.common.entity.iap.SubscriptionTheme
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.entity.iap.SubscriptionType
import com.peldarex.android.core.common.entity.iap.isActiveOrCancelled
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.features.SubscriptionFeaturesView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    /**
     * Built on first read, in onCreate; the cast throws ClassCastException for any other binding
     * type.
     */
    val binding: SubscriptionBinding by createUnsafeLazy {
        ViewBindingFactory(this, 18).invoke() as SubscriptionBinding
    }

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var billingRepository: ActivityFlow

    val viewModel: SubscriptionViewModel by viewModels()

    val eventHandler = SubscriptionEventHandler(this, 5)

    val additionalEventHandler = SubscriptionEventHandler(this, 6)

    // Help links of this screen (HelpConsumer, SubscriptionConsumer), opened the way
    // PeldarexApplication opens OPEN_HELP_CENTER_CATEGORY and OPEN_FAQ.
    val openHelpCenterArticle: (com.peldarex.android.core.common.entity.HelpCenterData) -> Unit = { data ->
        startActivity(android.content.Intent(this, com.peldarex.android.help.HelpActivity::class.java).putExtra("help_center_data", data))
    }
    /**
     * Wraps only the article id; the other two HelpArticleWebViewData fields are passed as null.
     */
    val openArticleById: (String) -> Unit = { articleId ->
        startActivity(
            android.content.Intent(this, com.peldarex.android.help.HelpArticleWebViewActivity::class.java).putExtra(
                com.peldarex.android.help.HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA,
                com.peldarex.android.core.common.HelpArticleWebViewData(articleId, null, null)
            )
        )
    }

    /**
     * Holds the billing event subscriptions made in onStart and is disposed once, in onDestroy;
     * after that, RxJava disposes anything added to it immediately.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        with(binding) {
            setContentView(root)
            this@SubscriptionActivity.enableEdgeToEdge()

            setSupportActionBar(subscriptionToolbar)
            // The up arrow is on and the title is off; up arrow clicks reach onOptionsItemSelected
            // as android.R.id.home.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The listener gets the header view and is called as the app bar's vertical offset
            // changes while it collapses and expands.
            subscriptionAppBar.addOnOffsetChangedListener(AppBarFadeListener(subscriptionHeader))

            // Each observer is bound to this activity's lifecycle, so updates arrive only while
            // the activity is at least started, and the observers are dropped on destroy.
            viewModel.premiumStatusLiveData.observe(
                this@SubscriptionActivity,
                DelegatingObserver(SubscriptionEventHandler(this@SubscriptionActivity, 0), 13)
            )

            viewModel.errorLiveData.observe(
                this@SubscriptionActivity,
                DelegatingObserver(SubscriptionEventHandler(this@SubscriptionActivity, 1), 13)
            )

            viewModel.statusLiveData.observe(
                this@SubscriptionActivity,
                DelegatingObserver(SubscriptionEventHandler(this@SubscriptionActivity, 2), 13)
            )

            viewModel.successLiveData.observe(
                this@SubscriptionActivity,
                DelegatingObserver(SubscriptionEventHandler(this@SubscriptionActivity, 3), 13)
            )

            viewModel.tierListLiveData.observe(
                this@SubscriptionActivity,
                DelegatingObserver(SubscriptionEventHandler(this@SubscriptionActivity, 4), 13)
            )

            subscriptionToggleNew.addOnButtonCheckedListener(CheckedButtonListener(this@SubscriptionActivity, 0))

            // An IAPFlowAction extra means a purchase flow. The action is stored on the view
            // model, premiumStatusLiveData is set synchronously, and a listener for the "subs"
            // billing key is subscribed on the I/O scheduler. Without the extra, premiumLiveData
            // is posted instead, which delivers later on the main thread rather than immediately.
            intent?.let { i ->
                val action: IAPFlowAction? = IntentCompat.getParcelableExtra(
                    i,
                    "EXTRA_IAP_ACTION",
                    IAPFlowAction::class.java
                )
                if (action != null) {
                    val subscriptionViewModel = viewModel
                    subscriptionViewModel.action = action
                    subscriptionViewModel.premiumStatusLiveData.value = true
                    // Results and errors go to the two consumers bound to the view model. The
                    // disposable is kept in the view model's composite, so it is not tied to this
                    // activity's disposables.
                    val disposable = subscriptionViewModel.rxBilling.observeKey("subs")
                        .subscribeOn((subscriptionViewModel.schedulerProvider as IoSchedulerProvider).scheduler())
                        .subscribe(
                            PurchaseResultConsumer(subscriptionViewModel, 2),
                            PurchaseErrorConsumer(subscriptionViewModel, 2)
                        )
                    subscriptionViewModel.compositeDisposable.add(disposable)
                } else {
                    viewModel.premiumLiveData.postValue(true)
                }
            }

        }

        // Added after the binding is set up. A lifecycle observer added in onCreate is first
        // brought up to the current state, then follows later events.
        lifecycle.addObserver(SubscriptionLifecycleObserver(billingRepository))

    }

    /**
     * Looks up the help item's action view and its TextView; if the item, the action view or the
     * text view is missing, nothing is subscribed. Clicks are limited to one per 2000 ms and
     * disposed with the view's context lifecycle.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuResourceIds.menu_premium, menu)
        menu.children.firstOrNull { it.itemId == ViewIds.action_help_info }?.let { item ->
            item.actionView
                ?.findViewById<TextView>(ViewIds.txvHelpInfo)
                ?.let { helpInfo ->
                    helpInfo.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(HelpConsumer(helpInfo, this))
                        .autoDispose(helpInfo.context as? LifecycleOwner)
                }
        }
        return true
    }

    /**
     * Disposes the onStart billing subscriptions after the superclass has run its destroy work.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes this activity directly instead of going through the back dispatcher.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Runs on every start, so returning from the background tracks the screen again and adds
     * another billing events subscription. Events go to SubscriptionConsumer and errors to
     * HelpConsumer.
     */
    override fun onStart() {
        super.onStart()

        ScreenTracker.track(
            this,
            ConsentRoute("subscription/store")
        )
        billingRepository.getEvents()
            .subscribe(
                SubscriptionConsumer(this, 0),
                HelpConsumer(this)
            )
            .also(disposables::add)
    }

    /**
     * Shows one dialog per error, in list order, so later dialogs open over earlier ones; an empty
     * list shows nothing.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.forEach { error ->
            error.retryable = true
            MaterialAlertDialogBuilder(this)
                .setTitle(error.title)
                .setMessage(error.message)
                .setNegativeButton(
                    StringResources.OK,
                    DialogClickListener2(24)
                )
                .create()
                .show()
        }
    }

    /**
     * The receiver is the loaded tier, so state, header, footer, features, subscription and
     * formattedPrice below are read from it. Inside binding.apply, view names refer to the
     * binding.
     */
    fun SubscriptionTier.onSubscriptionLoaded() {

        binding.apply {

            // Both themes set the same six things: root, app bar, collapsing toolbar and its
            // scrim, header background and end banner. Any new theme branch must set all of them,
            // or those views keep the previous colours.
            when (subscription.theme) {
                SubscriptionTheme.GREEN -> {
                    root.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.green_10))
                    subscriptionAppBar.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.green_10))
                    profileCollapsingToolbar.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.green_10))
                    profileCollapsingToolbar.setContentScrimResource(ColorResources.green_10)
                    headerBackground.background = ContextCompat.getDrawable(
                        this@SubscriptionActivity, DrawableResources.ic_rectangle_banner_green_10
                    )
                    bannerEnd.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SubscriptionActivity, DrawableResources.ic_shparkle_pair_green
                        )
                    )
                }
                SubscriptionTheme.PURPLE -> {
                    root.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.purple_25))
                    subscriptionAppBar.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.purple_25))
                    profileCollapsingToolbar.setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, ColorResources.purple_25))
                    profileCollapsingToolbar.setContentScrimResource(ColorResources.purple_25)
                    headerBackground.background = ContextCompat.getDrawable(
                        this@SubscriptionActivity, DrawableResources.ic_rectangle_banner_purple_25
                    )
                    bannerEnd.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SubscriptionActivity, DrawableResources.ic_shparkle_pair_purple
                        )
                    )
                }
            }

            // Picks the header line, badge text and badge background together. ACTIVE gives the
            // renewal text with the green active badge; every other state, not only CANCELLED,
            // gives the expiration text with the yellow cancelled badge.
            val (alertText, statusText, statusBackground) = (when(state) {
                SubscriptionState.ACTIVE -> AlertInfo(header.renewal, StringResources.active, DrawableResources.badge_background_green_25)
                else -> AlertInfo(header.expiration, StringResources.cancelled, DrawableResources.badge_background_yellow_25)
            })

            headerTitle.text = header.title
            headerExpirationRenewal.text = alertText
            subscriptionBadge.text = subscriptionBadge.context.getString(statusText)
            subscriptionBadge.background = ContextCompat.getDrawable(subscriptionBadge.context, statusBackground)
            headerExpiresAt.text = DateFormats.formatLongDate(subscription.expiresAt)
            headerCredits.text = header.credits

            // The three date and credit lines depend on isActiveSubscription, while the badge
            // needs only an active or cancelled state. So a cancelled tier whose expiry has passed
            // shows the badge but no date lines.
            headerExpirationRenewal.setVisibleOrGone(isActiveSubscription())
            headerExpiresAt.setVisibleOrGone(isActiveSubscription())
            headerCredits.setVisibleOrGone(isActiveSubscription())
            subscriptionBadge.setVisibleOrGone(state.isActiveOrCancelled())

            // Order matters: an ACTIVE tier gets the cancel note even when a trial is enabled. The
            // chosen text is a format string filled with formattedPrice, and the footnote is
            // hidden only for CANCELLED.
            val footnoteText = when {
                SubscriptionState.ACTIVE == state -> footer.footnote.cancel
                isFreeTrialEnabled -> footer.footnote.trial
                else -> footer.footnote.subscribe
            }
            subscriptionStoreFootnote.text = String.format(footnoteText, formattedPrice)
            subscriptionStoreFootnote.setVisibleOrGone(SubscriptionState.CANCELLED != state)

            val tierData = features
            val theme = subscription.theme
            // Cleared first so a second load replaces the feature rows rather than appending to
            // them; null features leave the container empty.
            subscriptionInfoContainer.removeAllViews()
            tierData?.forEach {
                val v = SubscriptionFeaturesView(root.context)
                // This when is an expression without else, so it compiles only while GREEN and
                // PURPLE cover every theme.
                val feature = when(theme) {
                    SubscriptionTheme.GREEN -> DrawableResources.ic_checkbox_filled_24_green
                    SubscriptionTheme.PURPLE -> DrawableResources.ic_checkbox_filled_24_purple
                }
                v.bindFeature(feature, it.title, it.description, it.info?.title, it.info?.body)
                subscriptionInfoContainer.addView(v)
            }

            // Active or cancelled tiers hide the subscribe button. Otherwise the CTA uses the
            // trial text as is, or the subscribe format string filled with formattedPrice.
            if (state.isActiveOrCancelled()) {
                subscribeButton.setVisibleOrGone(false)
            } else {
                val ctaText = when {
                    isFreeTrialEnabled -> footer.cta.trial
                    else -> String.format(footer.cta.subscribe, formattedPrice)
                }
                // The consumer receives the button, the activity and this tier, with clicks
                // limited to one per 2000 ms.
                subscribeButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        TierClickConsumer(
                            subscribeButton,
                            this@SubscriptionActivity,
                            this@onSubscriptionLoaded,
                            1
                        )
                    )
                    .autoDispose(subscribeButton.context as? LifecycleOwner)

                // An IOS subscription type leaves the button visible but disabled.
                subscribeButton.isEnabled = SubscriptionType.IOS != subscription.type
                subscribeButton.setText(ctaText)
                subscribeButton.setVisibleOrGone(true)
            }

        }

    }

    /**
     * True only when all three hold: the state is active or cancelled, the expiration text is not
     * blank, and the current time is before expiresAt. For example, a CANCELLED tier with
     * expiration text and expiresAt one day ahead gives true; the same tier a day later gives
     * false.
     */
    private fun SubscriptionTier.isActiveSubscription(): Boolean {
        return state.isActiveOrCancelled() &&
            !StringUtils.isBlank(header.expiration) &&
            Date().before(subscription.expiresAt)
    }

    fun setProgressVisible(visible: Boolean) {
        binding.subscriptionProgress.setVisibleOrGone(visible)
    }

    companion object {
        // Read by DialogClickListener2 when it dismisses this screen's dialog.
        const val defaultCode = 0
    }
}
