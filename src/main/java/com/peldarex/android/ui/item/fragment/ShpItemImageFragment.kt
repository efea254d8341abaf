/*
 * Shows an item's image gallery as a pager whose pages are Glide-loaded ImageViews, with a dot
 * indicator and with banner or native ads placed into the pager by an AdPagerController.
 * onCreateView finds the views and sizes the images from the screen. It then builds the dot
 * holder, the pager controller and the adapter, and hooks up touch and page-change handling.
 * showItem and updateCurrentPage use those lateinit objects, so they can only run after
 * onCreateView. The BannerAdListener callbacks pass ad views to the same controller. The active
 * dot position survives state saving through the "active_index_dot" key.
 */
package com.peldarex.android.ui.item.fragment

import app.ads.AdPrefetchCache
import app.ads.BannerAdListener
import app.ads.NativeAdData
import ads.pager.AdPagerAdapter
import ads.pager.AdPagerController
import ads.pager.TouchState
import app.action.ItemActionHandler
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.item.description.ImagePageChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.ViewTarget
import com.peldarex.android.PeldarexViewPager
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.instadotview.InstaDotView
import com.peldarex.android.ui.item.ShpItemActivity
import app.compat.ViewUtils2 as ImageUrls
import app.compat.ViewUtils2 as NumberUtils
import app.item.ui.ViewEnabler
import javax.inject.Inject
import kotlin.math.min
import app.billing.ProductDetailsRequest
import app.resources10.AdEligibility
import app.resources9.ColorResources
import app.resources10.Dimen
import app.resources10.IntegerResourceIds
import app.resources10.Layout2
import app.resources10.ViewIds
import ui.widgets.ZoomTouchListener
import viewholders.InstaDotViewHolder
import app.compat.ViewUtils2 as ViewVisibility

@StabilityInferred(parameters = 0)
class ShpItemImageFragment : Hilt_ShpItemImageFragment(), BannerAdListener {

    /**
     * Provided by Hilt injection; onDestroyView clears its placeholder.
     */
    @Inject
    lateinit var cacheAdsProvider: AdPrefetchCache

    @Inject
    lateinit var mediaConfig: AdEligibility

    /**
     * Set in onAttach from the host context; later cast to ShpItemActivity to reach its swipe
     * control and its pager.
     */
    lateinit var itemFragmentsHolder: ViewEnabler

    /**
     * The pager objects below are created in onCreateView; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageViewPagerHolder: AdPagerController
    lateinit var imageViewPagerAdapter: AdPagerAdapter
    lateinit var imageViewPagerInstaDotsHolder: InstaDotViewHolder

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: LayoutBinding? = null

    /**
     * True from onStop until the next onResume.
     */
    var adsPaused = false
    /**
     * Pixel size computed in onCreateView and handed to the adapter, which uses it to size image
     * URLs.
     */
    var imageWidth = 0
    var imageHeight = 0

    var isAdReady = false

    /**
     * Empty placeholders until showItem supplies real data; reload reuses whatever was last passed
     * in.
     */
    var item: Item = Item()

    var user: User = User()

    /**
     * Rebuilds every page from the item's media list, then restores the pager position and
     * refreshes both dot indicators.
     */
    fun showItem(user: User, item: Item) {
        this.item = item
        this.user = user
        val pagerAdapter = imageViewPagerAdapter
        val defaultMediaUrl = item.defaultMediaUrl
        val mediaItems = this.item.mediaItems
        // Because views was just replaced with an empty list, the branch below runs on every call
        // and builds one page per media item.
        pagerAdapter.views = ArrayList()
        val urls = pagerAdapter.urls
        urls.clear()
        if (pagerAdapter.views.isEmpty()) {
            for (mediaItem in mediaItems) {
                var url = mediaItem.url
                // A media item with a null or empty URL falls back to the item's default media
                // URL, so every media item still gets a page.
                if (TextUtils.isEmpty(url)) {
                    url = defaultMediaUrl
                }
                val views = pagerAdapter.views
                val context = pagerAdapter.context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The URL is sized to the adapter's image size. The same sized URL is both stored
                // in urls and loaded, so updateCurrentPage reports the URL that is shown.
                val sizedUrl = ImageUrls.sizedImageUrl(pagerAdapter.imageWidth, pagerAdapter.imageHeight, url)
                urls.add(sizedUrl)
                @Suppress("UNCHECKED_CAST")
                val builder = Glide.with(context).load(sizedUrl).placeholder(ColorDrawable(-1)) as RequestBuilder<Drawable>
                val target: ViewTarget<ImageView, Drawable> = DrawableImageViewTarget(imageView)
                // Glide delays the request until the ImageView has been laid out, so the request
                // is sized to the view's real dimensions.
                target.waitForLayout()
                builder.into(target)
                views.add(imageView)
            }
            pagerAdapter.notifyDataSetChanged()
        }
        val pagerHolder = imageViewPagerHolder
        // Keeps the page that was selected before the rebuild instead of jumping back to the first
        // page.
        pagerHolder.viewPager?.currentItem = pagerHolder.currentIndex
        val holderAdapter = pagerHolder.adapter
        // The page count is the adapter's view count passed through NumberUtils.orZero, because
        // the adapter or its list may be null.
        val pageCount = NumberUtils.orZero(holderAdapter?.views?.size)
        val currentIndex = pagerHolder.currentIndex
        pagerHolder.dotsHolder.showIndicator(pageCount, currentIndex)
        val dotsHolder = imageViewPagerInstaDotsHolder
        val currentItem = this.item
        // Dots are only shown for two or more images
        val showDots = currentItem.mediaUrlCount >= 2
        ViewVisibility.setVisibleOrGone(dotsHolder.dotView as InstaDotView, showDots)
        dotsHolder.showIndicator(currentItem.mediaUrlCount, dotsHolder.activeIndex)
    }

    /** Builds the pages of the current item again, e.g. on pull-to-refresh. */
    fun reload() {
        showItem(user, item)
    }

    /**
     * Copies the pager's selected page into the controller and records that page's sized URL as
     * currentUrl. Example: with three URLs and page 3 selected, currentUrl becomes "". If the
     * adapter is null, currentUrl becomes null. If the adapter has no views, currentUrl is left as
     * it was.
     */
    fun updateCurrentPage() {
        val pagerHolder = imageViewPagerHolder
        var url: String? = null
        val viewPager = pagerHolder.viewPager
        if (viewPager != null) {
            val currentItem = viewPager.currentItem
            val debugEnabled = NumberUtils.debugEnabled
            pagerHolder.currentIndex = currentItem
            val holderAdapter = pagerHolder.adapter
            if (holderAdapter == null || holderAdapter.views.size != 0) {
                val currentAdapter = pagerHolder.adapter
                if (currentAdapter != null) {
                    val index = pagerHolder.currentIndex
                    url = if (index > -1) {
                        val urls = currentAdapter.urls
                        if (index < urls.size) {
                            urls[index] as String?
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
                pagerHolder.currentUrl = url
            }
        }
    }

    override fun onBannerAdClicked() {
        // Do nothing
    }

    override fun onBannerAdClosed() {
        // Do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ViewEnabler; otherwise this cast throws a ClassCastException
        // while the fragment attaches.
        itemFragmentsHolder = context as ViewEnabler
    }

    override fun onBannerAdLoaded(view: View) {
        // The activity == null check runs first, so requireActivity is only called while attached.
        // Late ad callbacks for a finishing or destroyed activity are dropped.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        view.setBackgroundResource(ColorResources.shp_main_color_black)
        imageViewPagerHolder.showAd(view)
    }

    override fun onBannerAdResponse(nativeAdData: NativeAdData) {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        val bannerAd = DFPAdView(requireActivity())
        // A native ad is rendered into a DFPAdView with the photo ad layout and sized from the ad
        // width dimension, and then shown in the pager like a banner.
        bannerAd.bindNativeAd(nativeAdData, Layout2.view_native_ad_content_item_photo)
        bannerAd.setAspectRatioForAdAssets(resources.getDimensionPixelSize(Dimen.item_nativead_item_photo_width))
        imageViewPagerHolder.showAd(bannerAd)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(
            Layout2.item_image_fragment,
            container,
            false
        )
        val layout = root as FrameLayout
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view that was not found.
        var missingId = ViewIds.detail_item_media_gallery_view_pager
        val viewPager = ViewBindings.findChildViewById<PeldarexViewPager>(root, missingId)
        if (viewPager != null) {
            missingId = ViewIds.insta_dots
            val instaDots = ViewBindings.findChildViewById<InstaDotView>(root, missingId)
            if (instaDots != null) {
                missingId = ViewIds.labelContainer
                val labelContainer = ViewBindings.findChildViewById<LinearLayout>(root, missingId)
                if (labelContainer != null) {
                    binding = LayoutBinding(layout, layout, viewPager, instaDots, labelContainer, 21)

                    // Image width is the smaller of the configured width and the screen width, and
                    // the height is scaled by the same ratio. Example: screen 1080 wide, resource
                    // 720, portrait height 2400. The width is 720 and the ratio is 0.667, so the
                    // height is 1608 × 0.667 = 1072.
                    val screenSize = resources.displayMetrics.widthPixels.toFloat()
                    val pixelImageWidth = min(resources.getInteger(IntegerResourceIds.item_image_width).toFloat(), screenSize)
                    val imageWidthRatio = if (screenSize > pixelImageWidth) {
                        pixelImageWidth / screenSize
                    } else {
                        1f
                    }
                    imageWidth = pixelImageWidth.toInt()
                    imageHeight = ((if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                        (resources.displayMetrics.heightPixels * 0.67).toInt()
                    } else {
                        resources.displayMetrics.heightPixels
                    }) * imageWidthRatio).toInt()

                    val currentBinding = binding
                    if (currentBinding != null) {
                        // The dot holder has to exist before the controller below, because the
                        // controller is built with it.
                        val boundDots = currentBinding.thirdView as InstaDotView
                        val dotViewHolder = InstaDotViewHolder()
                        dotViewHolder.dotView = boundDots
                        imageViewPagerInstaDotsHolder = dotViewHolder
                    }
                    if (currentBinding != null) {
                        val boundPager = currentBinding.secondView as PeldarexViewPager
                        imageViewPagerHolder = AdPagerController(boundPager, imageViewPagerInstaDotsHolder)
                    }

                    val pagerHolder = imageViewPagerHolder
                    // The shared-element transition name comes from the launching intent; it is
                    // null when the extra is absent.
                    val transitionName = requireActivity().intent.getStringExtra("sharedElementName")
                    pagerHolder.viewPager?.transitionName = transitionName

                    imageViewPagerAdapter = AdPagerAdapter(requireContext(), imageWidth, imageHeight)
                    // The pager's height is the unscaled 67% of screen height in portrait and the
                    // full height in landscape. It is set in post, after the first layout pass,
                    // and then a new layout is requested.
                    val adSlotNeeded = if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                        (resources.displayMetrics.heightPixels * 0.67).toInt()
                    } else {
                        resources.displayMetrics.heightPixels
                    }
                    imageViewPagerHolder.viewPager?.post {
                        imageViewPagerHolder.viewPager?.let { pager ->
                            pager.layoutParams.height = adSlotNeeded
                            pager.requestLayout()
                        }
                    }

                    // The controller and the ViewPager share the same adapter instance, so the
                    // pages built by showItem are the ones the pager shows.
                    imageViewPagerHolder.adapter = imageViewPagerAdapter
                    imageViewPagerHolder.viewPager?.adapter = imageViewPagerAdapter

                    // Reset the dot indicator to the number of pages
                    val dotsHolder = imageViewPagerInstaDotsHolder
                    val size = imageViewPagerAdapter.views.size
                    val dotView = dotsHolder.dotView as InstaDotView
                    dotView.currentPage = 0
                    dotView.previousPage = 0
                    dotView.updateDots()
                    dotView.requestLayout()
                    dotView.invalidate()
                    // At most six dots are visible at once.
                    dotView.setVisibleDotsCount(6)
                    dotView.setNumberOfPages(size)
                    dotsHolder.activeIndex = 0

                    imageViewPagerHolder.viewPager?.isClickable = true

                    imageViewPagerHolder.viewPager?.isFocusable = true
                    val touchPager = imageViewPagerHolder.viewPager
                    if (touchPager != null) {
                        val touchState = TouchState()
                        // While the pager is touched, swiping in the host activity is turned off
                        // and the controller is marked as touched. Both are restored when the
                        // touch ends.
                        touchState.listener = { touched: Boolean ->
                            (itemFragmentsHolder as ShpItemActivity).setSwipable(!touched)
                            imageViewPagerHolder.isTouched = touched
                        }
                        // The touch methods of ItemActionHandler act on this fragment.
                        touchState.handler = ItemActionHandler(this@ShpItemImageFragment, 0)
                        touchPager.setOnTouchListener(ZoomTouchListener(touchState))
                    }

                    imageViewPagerHolder.viewPager?.addOnPageChangeListener(ImagePageChangeListener(this))
                    // The root height is always 67% of screen height, whatever the orientation.
                    layout.layoutParams.height = (resources.displayMetrics.heightPixels * 0.67).toInt()
                    return layout
                }
            }
        }
        // Reached when any of the three required child views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * onDestroyView runs before this and has already nulled viewPager, so in that order only
     * removeLastAd and the adapter release take effect here.
     */
    override fun onDestroy() {
        super.onDestroy()
        val pagerHolder = imageViewPagerHolder
        // Detaches the adapter before releasing it. If teardown throws, the error is logged under
        // the controller's tag instead.
        try {
            pagerHolder.viewPager?.adapter = null
            pagerHolder.viewPager = null
            pagerHolder.adapter?.removeLastAd()
            pagerHolder.adapter = null
        } catch (e: Exception) {
            pagerHolder.logger.error()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references when the view is torn down, while the fragment instance itself may
        // stay alive.
        cacheAdsProvider.placeholder = null
        imageViewPagerHolder.viewPager?.adapter = null
        imageViewPagerHolder.viewPager = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        adsPaused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the dot view's active position; onViewCreated reads it back into the dot holder's
        // savedIndex.
        outState.putInt("active_index_dot", (imageViewPagerInstaDotsHolder.dotView as InstaDotView).activePosition)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        (itemFragmentsHolder as ShpItemActivity)
            .binding
            .pager
            .requestDisallowInterceptTouchEvent(true)
    }

    override fun onStop() {
        super.onStop()
        adsPaused = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The dot holder was created in onCreateView, which runs before this, so the lateinit
            // is already set.
            imageViewPagerInstaDotsHolder.savedIndex = savedInstanceState.getInt("active_index_dot", 0)
        }
    }

    companion object {
        @JvmField
        val logTag: ProductDetailsRequest

        init {
            // Tag is the class name with a "shp_" prefix, shortened for long names
            val simpleName = ShpItemImageFragment::class.java.simpleName
            // Names longer than 26 characters are cut to their first 25. "ShpItemImageFragment"
            // has 20 characters, so the tag is "shp_ShpItemImageFragment".
            val tag = if (simpleName.length > 26) {
                "shp_" + simpleName.substring(0, 25)
            } else {
                "shp_" + simpleName
            }
            logTag = ProductDetailsRequest(tag)
        }
    }
}
