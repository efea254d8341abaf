/*
 * Runs a four-page onboarding tutorial in which a ViewPager of page titles sits over one Lottie
 * animation, and the animation plays a different segment for each page. A settings parcel, passed
 * in through createIntent or built by fromRemoteConfig, supplies the animation asset, the button
 * texts, the page titles, the tracking id and the action for the final button. If that asset is
 * missing, onCreate closes the screen. Continue moves to the next page, while skip and back both
 * leave through exitOnboarding. The adapter's count of 4 and the index 3 checked by isLastPage
 * must stay in step.
 */
package com.peldarex.elisa.onboarding

import injection.Injectors
import shared.app.feature.onboarding.OnboardingPageChangeListener
import shared.app.feature.onboarding.WalletProcessCallback
import shared.app.feature.onboarding.OnboardingScreenRouter
import shared.app.feature.wallet.WalletFlowHelper
import di.AppComponent
import analytics.TrackedEvent as AnalyticsEvent
import app.payment.dropin.ScreenTracker

import db.bindToLifecycle
import helpers.disableLayoutClipping
import helpers.remoteConfig
import app.compat.setVisible

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter

import com.airbnb.lottie.LottieAnimationView
import app.compat.ViewUtils2 as RxView
import com.peldarex.android.R
import com.peldarex.android.PeldarexApplication
import com.peldarex.elisa.core.entity.LottieAnimationActivitySettings
import com.peldarex.elisa.core.entity.wallet.WalletContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView

/**
 * Animated onboarding with Lottie Animation
 */
class LottieAnimationActivity : AppCompatActivity() {

    /**
     * Created on first use, which is in onCreate when it is assigned to the pager.
     */
    private val onboardingAdapter: OnboardingPagerAdapter by lazy { OnboardingPagerAdapter() }

    /**
     * Read from the launching intent only once, on first access, and cached for the rest of the
     * activity's life.
     */
    private val settingsLazy: Lazy<LottieAnimationActivitySettings> = lazy {
        intent.getParcelableExtra<LottieAnimationActivitySettings>(EXTRA_SCREEN_SETTINGS)
    }

    @Inject lateinit var onboardingScreenRouter: OnboardingScreenRouter
    @Inject lateinit var walletProcess: WalletFlowHelper

    private val settings: LottieAnimationActivitySettings
        get() = settingsLazy.value

    /**
     * Each of these getters calls findViewById on every access, so they are usable only after
     * setContentView.
     */
    private val animationView get() = findViewById<LottieAnimationView>(R.id.animationView)
    private val continueButton get() = findViewById<View>(R.id.continueButton)
    private val continueButtonTextView get() = findViewById<TextView>(R.id.continueButtonTextView)
    private val getStartedButton get() = findViewById<Button>(R.id.getStartedButton)
    private val skip get() = findViewById<View>(R.id.skip)
    private val pager get() = findViewById<ViewPager>(R.id.pager)
    private val pageIndicatorView get() = findViewById<PageIndicatorView>(R.id.pageIndicatorView)

    override fun onBackPressed() {
        // Back does not call super here, so pressing it always goes through the same exit path as
        // skip.
        exitOnboarding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val applicationComponent = Injectors.appComponent(this) as AppComponent
        // Both dependencies are taken from the application component by hand and assigned before
        // super.onCreate.
        onboardingScreenRouter = applicationComponent.onboardingScreenRouterProvider.get()
        walletProcess = applicationComponent.walletFlowHelper()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie_animation)
        disableLayoutClipping()

        /**
         * The intent payload is mandatory for this screen.
         * Check if the setting has a valid animation file
         *
         * @see com.peldarex.elisa.core.entity.LottieAnimationActivitySettings
         */
        if (settings?.let { assets.list("")?.contains(it.animationFileName) } != true) {
            finish()
            return
        }

        animationView.setAnimation(settings.animationFileName)
        // Plays the animation at three quarters of its normal speed.
        animationView.setSpeed(0.75f)

        continueButton.setOnClickListener { LottieAnimationActivity.goToNextPage(this) }
        getStartedButton.setOnClickListener { LottieAnimationActivity.handleStartClick(this) }
        continueButtonTextView.text = settings.nextCtaText
        getStartedButton.setText(settings.doneCtaText)
        // Throttled skip clicks, disposed with the lifecycle of the hosting screen
        val owner = skip.context as? LifecycleOwner
        // throttleFirst lets the first skip click through and drops any further clicks for the
        // next 2 seconds, so a double tap exits only once.
        RxView.clicks(skip)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { LottieAnimationActivity.finishOnboarding(this) }
                .bindToLifecycle(owner)
        // Runs once here for page 0; after this, visibility depends on the current pager item.
        updateButtonVisibility()

        pager.adapter = onboardingAdapter
        pager.currentItem = 0
        pager.addOnPageChangeListener(OnboardingPageChangeListener(this))
        pageIndicatorView.setRadius(4)
        pageIndicatorView.setPadding(10)
    }

    override fun onResume() {
        super.onResume()
        // A screen that closed itself in onCreate (no usable settings) has no page to replay.
        if (isFinishing) return
        refreshAnimation()
        trackPageView()
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen view on every start, including when the activity returns from the
        // background.
        ScreenTracker.trackScreen(ONBOARDING_TUTORIAL_AD_VIEW, "")
    }

    /**
     * Update the lottie animated background so it shows the correct content
     * regarding the current page.
     * @see LottieAnimationView.setMinProgress
     * @see LottieAnimationView.setMaxProgress
     */
    private fun refreshAnimation() {
        // The running animation is cancelled first, so the new range starts cleanly from its
        // minimum rather than carrying on from the old segment.
        animationView.cancelAnimation()
        // Each page gets a fifth of the timeline. Page 0 plays 0.0 to 0.2 and page 2 plays 0.4 to
        // 0.6. On page 3 the minimum is 0.6 and the maximum is capped at 0.8, so playback never
        // runs past 80%.
        animationView.setMinProgress(pager.currentItem * 0.2f)
        animationView.setMaxProgress(Math.min((pager.currentItem + 1) * 0.2f, 0.8f))
        animationView.playAnimation()
    }

    /* Updates button visibility depending on the current page.
     * Show the "Get Started" CTA on the last page.
     * Allow to skip entire tutorial for the other pages.
     * Allow to go to the very next page for the other pages.
     */
    internal fun updateButtonVisibility() {
        // Skip and continue are visible on pages 0 to 2, and get started is visible only on page
        // 3.
        skip.setVisible(!isLastPage)
        continueButton.setVisible(!isLastPage)
        getStartedButton.setVisible(isLastPage)
    }

    internal fun trackPageView() {
        // Sends the tracking id as the event name, with the page index and its title as
        // properties.
        val event = AnalyticsEvent(settings.trackingId)
        event.properties["page"] = pager.currentItem
        event.properties["screen_name"] = getScreenName(pager.currentItem)
        event.send()
    }

    private fun getScreenName(page: Int): String {
        val screenNames = settings.screenTitles
        // Any index outside the title list yields an empty string. For example, if only three
        // titles were configured, page 3 gets no name.
        return if (page >= 0 && page <= screenNames.lastIndex) {
            screenNames[page]
        } else {
            ""
        }
    }

    private val isLastPage: Boolean
        get() = pager.currentItem == 3

    private inner class OnboardingPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return 4
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val context = container.context
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The page is inflated without being attached to the container and is then added once,
            // explicitly, below.
            val itemView = layoutInflater.inflate(R.layout.item_onboarding_page, container, false) as FrameLayout

            val title = itemView.findViewById<TextView>(R.id.text)
            title.text = pageTitleOf(this@LottieAnimationActivity, position)

            container.addView(itemView)

            // The page view itself is the key object, so isViewFromObject only needs to compare
            // the view with the key, and destroyItem can remove it directly.
            return itemView
        }

        override fun isViewFromObject(view: View, objectView: Any): Boolean {
            return view == objectView
        }

        override fun destroyItem(container: ViewGroup, position: Int, objectView: Any) {
            container.removeView(objectView as View)
        }
    }

    companion object {

        private const val EXTRA_SCREEN_SETTINGS = "extra-screen-settings"
        private const val ONBOARDING_TUTORIAL_AD_VIEW = "Service/Rubrikenmaerkte/Sonstiges"

        fun createIntent(context: Context, screenSettings: LottieAnimationActivitySettings): Intent {
            val starter = Intent(context, LottieAnimationActivity::class.java)
            starter.putExtra(EXTRA_SCREEN_SETTINGS, screenSettings)
            return starter
        }

        internal fun exitOnboarding(lottieAnimationActivity: LottieAnimationActivity) {
            // Inside the onboarding flow, the router opens the following screen; used on its own,
            // the screen simply closes.
            if (lottieAnimationActivity.settings.isInOnboardingFlow) {
                lottieAnimationActivity.onboardingScreenRouter.openNextScreen(lottieAnimationActivity)
            } else {
                lottieAnimationActivity.finish()
            }
        }

        private fun handleStartClick(lottieAnimationActivity: LottieAnimationActivity) {
            when (lottieAnimationActivity.settings.doneActivity) {
                "goto_wallet" -> {
                    // The wallet flow starts with no wallet context and gets a callback bound to
                    // this activity.
                    lottieAnimationActivity.walletProcess.start(lottieAnimationActivity, WalletContext.NONE, WalletProcessCallback(lottieAnimationActivity))
                }
                else -> exitOnboarding(lottieAnimationActivity)
            }
        }

        private fun goToNextPage(lottieAnimationActivity: LottieAnimationActivity) {
            if (!lottieAnimationActivity.isLastPage) {
                // Scrolls to the next page with animation; on the last page nothing happens, since
                // get started replaces continue there.
                lottieAnimationActivity.pager.setCurrentItem(lottieAnimationActivity.pager.currentItem + 1, true)
            }
        }

        private fun pageTitleOf(lottieAnimationActivity: LottieAnimationActivity, pos: Int): String {
            return lottieAnimationActivity.getScreenName(pos)
        }

        /**
         * Leaves the tutorial when skip is clicked.
         */
        private fun finishOnboarding(currentActivity: LottieAnimationActivity) {
            exitOnboarding(currentActivity)
        }

        private fun trackPageClick(lottieAnimationActivity: LottieAnimationActivity, data: String) {
            // The event name is the tracking id with "_click" appended, and it carries the same
            // page properties as the page-view event.
            val event = AnalyticsEvent(lottieAnimationActivity.settings.trackingId + "_click")
            event.properties["click_type"] = data
            event.properties["page"] = lottieAnimationActivity.pager.currentItem
            event.properties["screen_name"] = lottieAnimationActivity.getScreenName(lottieAnimationActivity.pager.currentItem)
            event.send()
        }

        internal fun refreshAnimation(lottieAnimationActivity: LottieAnimationActivity) {
            lottieAnimationActivity.refreshAnimation()
        }

        fun fromRemoteConfig(context: Context): LottieAnimationActivitySettings {
            // Each remote-config value is read with an empty default. The four title keys give one
            // title per pager page, in page order.
            return LottieAnimationActivitySettings(true, context.remoteConfig().getString("onboarding_tutorial.done_cta", ""),
                    "", context.remoteConfig().getString("onboarding_tutorial.next_cta", ""),
                    arrayListOf(
                        context.remoteConfig()
                            .getString("onboarding_tutorial.title_1", ""),
                        context.remoteConfig()
                            .getString("onboarding_tutorial.title_2", ""),
                        context.remoteConfig()
                                .getString("onboarding_tutorial.title_3", ""),
                        context.remoteConfig()
                                .getString("onboarding_tutorial.title_4", "")
                    ),
                    "onboarding_tutorial", "onboarding_tutorial")
        }
    }
}
