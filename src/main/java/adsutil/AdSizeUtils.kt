package adsutil

import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize

/**
 * The banner sizes that an ad component's size preset stands for, and the check of which of them fit
 * the screen. The application component builds it with [value] 10, which nothing reads.
 */
class AdSizeUtils(val value: Int) {

    companion object {
        /**
         * "rectangle" (and "mrec") offers the 300x250 rectangle and the larger 320 and 300 wide
         * slots; any other preset is a banner: a leaderboard on tablets, the 320 and 300 wide strips on
         * phones. The list is new on each call, so the caller may narrow it.
         */
        @JvmStatic
        fun sizesForPreset(preset: String?, isTablet: Boolean): ArrayList<AdSize> {
            val sizes = ArrayList<AdSize>()
            when (preset?.lowercase()) {
                "rectangle", "mrec" -> {
                    sizes.add(AdSize.MEDIUM_RECTANGLE)
                    sizes.add(AdSize(320, 320))
                    sizes.add(AdSize(320, 480))
                    sizes.add(AdSize(300, 600))
                }
                else -> if (isTablet) {
                    sizes.add(AdSize.LEADERBOARD)
                } else {
                    sizes.add(AdSize.BANNER)
                    sizes.add(AdSize.LARGE_BANNER)
                    sizes.add(AdSize(300, 50))
                    sizes.add(AdSize(300, 100))
                }
            }
            return sizes
        }

        /**
         * Removes, in place, the sizes wider than the screen or taller than the screen below the
         * status bar (both in dp), so the list may end empty.
         */
        @JvmStatic
        fun filterSizesForScreen(metrics: DisplayMetrics, statusBarHeight: Float, sizes: MutableList<AdSize>) {
            val widthInDp = metrics.widthPixels / metrics.density
            val heightInDp = metrics.heightPixels / metrics.density - statusBarHeight / metrics.density
            sizes.removeAll { widthInDp < it.width || heightInDp < it.height }
        }
    }
}
