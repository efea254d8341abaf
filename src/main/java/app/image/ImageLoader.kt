package app.image

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.action.ItemActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.peldarex.android.core.common.util.icons.ImageAsset
import okhttp3.OkHttpClient

/**
 * One class for several roles, told apart by [kind]. Built over a Context (kind 0) it is the
 * bitmap memory cache that [ImageFetchTask] reads and fills. Kind 3 loads the icon of an
 * [ImageAsset] ([load], [loadIcon]); kinds 9 and 19 hand out Glide's request manager for a view
 * ([with]). Kind 4 (the item screen's deal-state text mapper) has no member that a caller uses.
 */
class ImageLoader private constructor(context: Context?, @JvmField val kind: Int) : ImageCache {

    constructor(context: Context) : this(context, 0)

    /**
     * The loader kinds have no context, so their cache keeps the fallback size below.
     */
    constructor(kind: Int) : this(null, kind)

    val client = OkHttpClient()

    /**
     * Subscriptions held for a screen; the profile header's wallet process (AppComponentImpl.walletProcess)
     * clears them with the header's view.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val memoryCache: ItemActionHandler

    init {
        // Fallback size when the memory class cannot be read
        var maxSizeBytes = 53687091
        try {
            val activityManager =
                context!!.getSystemService("activity") as ActivityManager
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
     * Hands [target] the icon at [size] pixels: the bundled drawable named by the asset's icon id
     * (looked up as DeliveryOptionAdapter does), else the asset's URL through Glide. Neither gives
     * no call.
     */
    fun load(view: View, asset: ImageAsset, size: Int, target: (Drawable) -> Any?) {
        val drawable = bundledIcon(view, asset.assetIconId())
        if (drawable != null) {
            target(drawable)
            return
        }
        if (asset.assetUrl().isBlank()) return
        // Glide wants a positive target size; a view that is not laid out yet passes 0.
        val sizePx = if (size > 0) size else Target.SIZE_ORIGINAL
        Glide.with(view).load(asset.assetUrl()).into(object : CustomTarget<Drawable>(sizePx, sizePx) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                target(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * [load] with the size in dp.
     */
    fun loadIcon(view: View, icon: ImageAsset, sizeDp: Int, onLoaded: (Drawable) -> Any?) =
        load(view, icon, (sizeDp * view.context.resources.displayMetrics.density).toInt(), onLoaded)

    /**
     * Puts the bundled drawable named [iconId] into [view]; without one, a non-blank [url] goes to
     * [onUrl] for the caller's own request, else [onFallback] runs. [height] is the view's height,
     * which both the drawable and the caller's request fit by themselves.
     */
    fun loadIcon(
        iconId: String,
        url: String,
        view: ImageView,
        onUrl: (String) -> Unit,
        height: Int,
        onFallback: () -> Unit,
    ) {
        val drawable = bundledIcon(view, iconId)
        when {
            drawable != null -> view.setImageDrawable(drawable)
            url.isNotBlank() -> onUrl(url)
            else -> onFallback()
        }
    }

    private fun bundledIcon(view: View, iconId: String): Drawable? {
        val context = view.context
        val resId = context.resources.getIdentifier(iconId, "drawable", context.packageName)
        return if (resId != 0) ContextCompat.getDrawable(context, resId) else null
    }

    /**
     * Glide's request manager for [view], bound to the lifecycle of the view's fragment or activity.
     */
    fun with(view: View): RequestManager = Glide.with(view)
}
