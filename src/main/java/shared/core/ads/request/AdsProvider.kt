package shared.core.ads.request

import adsutil.AdSizeUtils
import android.content.Context
import app.ads.AdRequestConfigurator
import app.ads.NativeAdManager
import app.compat.SchedulerProvider
import app.sync.TrackingId
import di.AppComponent
import injection.Injectors
import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider

/**
 * The ad slots of the home sell list. Ads are a stand-in here: the slots go to the native ad
 * manager that the other component lists use (over the ad library's stand-in), built for this
 * screen as the application component builds it.
 */
class AdsProvider(
    val adRequestConfiguratorProvider: Provider<AdRequestConfigurator>,
    val schedulerProvider: SchedulerProvider,
    val context: Context
) {
    val nativeAdManager: NativeAdManager by lazy {
        val component = Injectors.appComponent(context) as AppComponent
        NativeAdManager(
            context.applicationContext,
            component.coroutineScopeProvider.get() as CoroutineScope,
            component.trackingIdProvider.get() as TrackingId,
            component.colorResources,
            AdSizeUtils(10)
        )
    }
}
