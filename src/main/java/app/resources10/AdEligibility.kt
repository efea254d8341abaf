package app.resources10

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import ads.AdParamsProvider
import app.ads.CriteoBannerUnits
import app.ads.DtbAdSizes
import app.ping.PrefsStore
import app.ping.SettingsManager
import app.resources5.MessageBroadcasts

/**
 * Decides whether an ad should be shown given device orientation, screen size,
 * ping settings and subscription status.
 */
class AdEligibility(
    val context: Context?,
    val pingSettings: SettingsManager,
    val adKeywordsRepository: AdParamsProvider,
    val storageSettings: DtbAdSizes,
    val sessionRepository: CriteoBannerUnits,
    val subscriptionManager: PrefsStore
) {

    /**
     * force skips only the landscape check. A null context, a small screen, hidden ads or an
     * active subscription still block the ad.
     */
    fun shouldShowAd(force: Boolean): Boolean {
        val context = this.context ?: return false
        if (!force && MessageBroadcasts.isLandscape(context)) {
            return false
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = Point()
        display.getSize(metrics)
        // A screen is rejected only when both sides are under 330 pixels. For example, 320x480
        // still passes.
        if (metrics.x < 330 && metrics.y < 330) {
            return false
        }
        if (pingSettings.isAdsHidden) {
            // Ping is on, this ad should be hidden, not showing any ad
            return false
        }
        return !subscriptionManager.iapStatus.isActiveSubscriptionValid
    }

    /** The same check for a slot that holds its own context; without one no ad is shown. */
    fun canShowAds(context: Context?, force: Boolean): Boolean = context != null && shouldShowAd(force)

    /**
     * The notification settings screen's view model: its list reads whether the system lets the
     * app post notifications, through the native ad manager's application context.
     */
    fun provideNotificationSettingsViewModel(preferences: app.ads.NativeAdManager): androidx.lifecycle.ViewModelProvider.Factory =
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                app.notifications.settings.NotificationSettingsViewModel(
                    app.compat.IoSchedulerProvider(),
                    app.dispatch2.DispatchHandler(0, app.profile.helper.ContextHolder(preferences.context, 0), null),
                ) as T
        }
}
