/*
 * Chooses the ad sizes that fit the usable screen and builds the banner loader for them.
 * setupAdSizes converts the display to dp and subtracts the status bar and dashboard action bar.
 * It keeps each candidate size that fits in both directions. It then casts the fields and creates
 * a BannerAdLoader, passing the AdCallbackAdapter both directly and wrapped in a WeakAdListener.
 * Every field must be set before setupAdSizes runs, and loadAdInBackground refreshes only once
 * adLoader exists.
 */
package ads2

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.ads.AdSize
import com.peldarex.android.PeldarexApplication
import app.ads.AdBidLoader
import app.ads.BannerAdLoader
import app.ads.WeakAdListener
import dagger.hilt.internal.GeneratedComponentManager as AppComponentHolder
import app.resources10.Dimen
import app.sync.TrackingId
import javax.inject.Provider

/**
 * Fields are untyped and cast where used: setupAdSizes needs activity to be a FragmentActivity and
 * application a PeldarexApplication, or it throws.
 */
class AdSizeLoader {
    @JvmField var lifecycleScope: Any? = null
    @JvmField var tracker: Any? = null
    @JvmField var discoverHolder: Any? = null
    @JvmField var activity: Any? = null
    @JvmField var adService: Any? = null
    @JvmField var adCreationTimeProvider: Any? = null
    @JvmField var application: Any? = null
    @JvmField var adUnitId: Any? = null
    /**
     * Stays null when no size fits, so the safe call in loadAdInBackground then does nothing.
     */
    @JvmField var adLoader: Any? = null
    @JvmField var adCallback: Any? = null

    fun setupAdSizes() {
        val context: Context = activity as FragmentActivity
        val displayMetrics = context.resources.displayMetrics

        // Pixels are divided by density to get dp, the unit the AdSize candidates use. For
        // example, 1080×2400 px at density 2.625 gives about 411×914 dp before the bars are
        // subtracted.
        var displayHeight = displayMetrics.heightPixels / displayMetrics.density
        displayHeight -= context.resources.getDimension(Dimen.status_bar_height) / displayMetrics.density
        displayHeight -= context.resources.getDimension(Dimen.dash_board_action_bar_size) / displayMetrics.density

        val displayWidth = displayMetrics.widthPixels / displayMetrics.density

        val adSizes = ArrayList<AdSize>()

        // The list keeps the order of these checks. On a 300×400 dp area only MEDIUM_RECTANGLE
        // (300×250) fits.
        if (displayWidth >= 320 && displayHeight >= 480) {
            adSizes.add(AdSize(320, 480))
        }
        if (displayWidth >= 240 && displayHeight >= 480) {
            adSizes.add(AdSize(240, 480))
        }
        if (displayWidth >= 300 && displayHeight >= 250) {
            adSizes.add(AdSize.MEDIUM_RECTANGLE)
        }
        if (displayWidth >= 320 && displayHeight >= 320) {
            adSizes.add(AdSize(320, 320))
        }
        if (displayWidth >= 300 && displayHeight >= 600) {
            adSizes.add(AdSize(300, 600))
        }

        if (adSizes.isEmpty()) {
            Log.e("L5.c", "Screen too small for Understitial Ad")
            return
        }

        (application as AppComponentHolder<*> as PeldarexApplication).generatedComponent()
        val unitId = adUnitId as String
        val callback = adCallback as AdCallbackAdapter
        val weakListener = WeakAdListener(callback)
        val adTracker = tracker as TrackingId
        val timeProvider = adCreationTimeProvider as Provider<AdBidLoader>
        val scope = lifecycleScope as LifecycleCoroutineScope
        adLoader = BannerAdLoader(
            context,
            callback,
            scope,
            adTracker,
            timeProvider,
            unitId,
            adSizes,
            weakListener,
            null
        )
    }
}
