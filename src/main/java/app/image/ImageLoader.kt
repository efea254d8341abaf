package app.image

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.action.ItemActionHandler
import okhttp3.OkHttpClient

class ImageLoader(context: Context) : ImageCache {
    val client = OkHttpClient()
    val memoryCache: ItemActionHandler

    init {
        // Fallback size when the memory class cannot be read
        var maxSizeBytes = 53687091
        try {
            val activityManager =
                context.getSystemService("activity") as ActivityManager
            // Low-RAM devices give the cache 15% of the memory class, others 20%.
            val percentage = if (activityManager.isLowRamDevice) 0.15 else 0.2
            // Apps with the large-heap flag size against the larger memory class.
            val memoryClass: Int = if (
                context.applicationInfo.flags and
                    ApplicationInfo.FLAG_LARGE_HEAP != 0
            ) {
                activityManager.largeMemoryClass
            } else {
                activityManager.memoryClass
            }
            // Example: memoryClass 128 on a low-RAM device gives 0.15 * 128 * 1048576 = 20132659
            // bytes.
            maxSizeBytes = (percentage * memoryClass * 1024 * 1024).toInt()
        } catch (e: Exception) {
        }
        // Any exception above leaves the fallback size in place.
        memoryCache = ItemActionHandler(maxSizeBytes)
    }
}
