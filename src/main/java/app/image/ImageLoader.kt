package app.image

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.action.ItemActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.peldarex.android.core.common.util.icons.ImageAsset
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

    /**
     * Hands [onLoaded] the icon at [sizeDp]: the bundled drawable named by the asset's icon id
     * (looked up as DeliveryOptionAdapter does), else the asset's URL through Glide. Neither gives
     * no call.
     */
    fun loadIcon(view: View, icon: ImageAsset, sizeDp: Int, onLoaded: (Drawable) -> Any?) {
        val context = view.context
        val resId = context.resources.getIdentifier(icon.assetIconId(), "drawable", context.packageName)
        if (resId != 0) {
            ContextCompat.getDrawable(context, resId)?.let { onLoaded(it) }
            return
        }
        if (icon.assetUrl().isBlank()) return
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        Glide.with(view).load(icon.assetUrl()).into(object : CustomTarget<Drawable>(sizePx, sizePx) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onLoaded(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
