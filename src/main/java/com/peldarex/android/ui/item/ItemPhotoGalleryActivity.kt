/*
 * Full-screen media gallery for one item. Every MediaItem becomes a zoomable PhotoView in
 * pageViews, shown in a ViewPager using PhotoPagerAdapter alongside a dot indicator. onCreate
 * reads the media list, the start position and the keywords from the intent and lets saved state
 * override the positions; with no media it finishes. Ad callbacks insert a page at index 2,
 * onDestroy removes one again, and each of these changes is followed by updateDots.
 */
package com.peldarex.android.ui.item

import app.ads.AdPrefetchCache
import app.ads.BannerAdListener
import app.ads.NativeAdData
import app.nav.routes.ScreenRoute as ScreenEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import app.resources10.AnimationResIds
import app.ids.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.inbox.EventDispatcher as ActivityCallback
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.MediaItem
import app.binding2.MediaGalleryBinding
import app.image.ImageLoader
import app.item.ui.GalleryClickListener
import app.item.ui.PhotoPageChangeListener
import app.item.ui.PhotoPagerAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import app.billing.ProductDetailsRequest
import app.payment.dropin.ScreenTracker
import app.compat.ViewUtils2
import app.compat.ViewUtils2 as ViewVisibility

class ItemPhotoGalleryActivity : Hilt_ItemPhotoGalleryActivity(), BannerAdListener {
  @Inject internal lateinit var dataLoader: ImageLoader

  @Inject lateinit var tracker: AdPrefetchCache

  var trackSharedImageViewed = false
  var dotIndex = 0
  var activeInstaDot = 0
  var keywords: ArrayList<String>? = null
  var eventLogged = false
  /**
   * The start page is read from the intent only when there is more than one item, is overridden by
   * saved state, and is used only if it is within the page count.
   */
  var currentPagerPosition = 0

  val binding: MediaGalleryBinding by lazy { MediaGalleryBinding.inflate(layoutInflater) }

  val logger = ProductDetailsRequest("shp_" + ItemPhotoGalleryActivity::class.java.simpleName)
  var contentUrl = ""
  val adapter = PhotoPagerAdapter(this)
  var shouldLogGalleryEvent: Boolean = true
  var defaultMediaUrl: String? = ""
  var mediaItems: ArrayList<MediaItem> = ArrayList()
  var pageViews = ArrayList<View>()

  // Pinch zoom support

  var baseScale: Float = 1.0f
  val scaleListener = ActivityCallback(this, 25)

  // Photo gallery slide interaction

  val pageChangeListener = PhotoPageChangeListener(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    val progressPink = "#3cce69"

    // SRC_IN recolors the indeterminate spinner to the parsed color while keeping its shape.
    binding.loadingBar
      .getIndeterminateDrawable()
      .setColorFilter(PorterDuffColorFilter(Color.parseColor(progressPink), PorterDuff.Mode.SRC_IN))

    binding.threeDots.setOnClickListener(GalleryClickListener(this, 0))

    binding.ivCloseArrow.setOnClickListener(GalleryClickListener(this, 1))

    intent?.let { launchIntent ->
      launchIntent.extras?.let {
        contentUrl = it.getString("item_content_url", contentUrl) ?: ""
        BundleCompat.getParcelableArrayList(it, "media_items", MediaItem::class.java)
          ?.let { mediaItems = it }

        // With zero or one item, both positions stay 0 whatever the intent holds.
        if (mediaItems.size > 1) {
          currentPagerPosition = it.getInt("current_pager_position")
          activeInstaDot = it.getInt("active_insta_dot")
        }
        keywords =
          launchIntent.getStringArrayListExtra("key_item_keywords")
      }

      trackSharedImageViewed = launchIntent.getBooleanExtra("track_shared_image_viewed", false)
    }

    if (keywords == null) {
      keywords = arrayListOf()
    }

    // Saved state wins over the intent, and a missing pager position keeps the value already read.
    savedInstanceState?.let { outState ->
      activeInstaDot = outState.getInt("active_index_dot", 0)
      currentPagerPosition =
        outState.getInt("current_pager_position", currentPagerPosition)
    }

    resetDots()
    binding.mediaGalleryViewPager.offscreenPageLimit = 3
    binding.mediaGalleryViewPager.addOnPageChangeListener(pageChangeListener)
    binding.mediaGalleryViewPager.adapter = adapter

    // finish() does not stop onCreate, but with no media nothing below runs, so no pages are
    // built.
    if (mediaItems.isEmpty()) {
      finish()
    } else {
      pageViews = ArrayList()
      defaultMediaUrl = intent.getStringExtra("default_media_url")
      for (mediaItem in mediaItems) {
        var url = mediaItem.url
        if (url.isNullOrEmpty()) {
          url = defaultMediaUrl
        }
        val originalImageWidth = mediaItem.width
        val imageView = PhotoView(this)

        imageView.maximumScale = 2.0f
        imageView.setAllowParentInterceptOnEdge(true)
        imageView.setOnScaleChangeListener(scaleListener)

        // load
        var imageUrlToLoad: String? = if (url.isNullOrEmpty()) defaultMediaUrl else url
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, on a 1080 px wide screen an image 2400 px wide (over 2160) gets a resized
        // URL, while one 2000 px wide loads as is.
        if (originalImageWidth > screenWidth * 2) {
          // we resize the url only if it is larger than 2x the screen width
          imageUrlToLoad = ViewUtils2.resizeImageUrl(originalImageWidth, imageUrlToLoad)
        }

        // Glide.with(this) ties the request to this activity's lifecycle, and the black
        // placeholder shows until the image arrives.
        Glide.with(this)
          .load(imageUrlToLoad)
          .placeholder(DrawableResources.item_image_placeholder_black)
          .into(imageView)

        (pageViews as ArrayList<View>).add(imageView)
      }

      adapter.notifyDataSetChanged()

      // Manual configuration of pager
      ViewVisibility.setVisibleOrGone(binding.instaDotView, adapter.getCount() > 1)

      if (adapter.getCount() > 1) {
        // Position 0 and out-of-range positions both fall back to page 0 with reset dots. For
        // example, a saved position of 5 with 3 pages opens page 0.
        if (currentPagerPosition != 0 && currentPagerPosition < adapter.getCount()) {
          binding.mediaGalleryViewPager.setCurrentItem(currentPagerPosition)
        } else {
          binding.mediaGalleryViewPager.setCurrentItem(0)
          resetDots()
          dotIndex = 0
        }
      }

      shouldLogGalleryEvent =
        intent.getBooleanExtra("should_load_media_gallery_event", true)
      defaultMediaUrl = intent.getStringExtra("default_media_url")
    }
  }

  /**
   * Acts only when pageViews and the indicator disagree on the page count. With more than 6 pages,
   * positions from 3 up are mapped onto the last three of the 6 visible dots. In a 10-page
   * gallery, position 9 lights dot 5, position 8 lights dot 4, and positions 3 to 7 light dot 3,
   * while positions 1 and 2 keep their own dot.
   */
  fun updateDots() {
    val newSize = pageViews.size
    val oldSize = binding.instaDotView.getNumberOfPages()
    if (newSize != oldSize) {
      adapter.notifyDataSetChanged()
      // resetDots sizes the indicator from mediaItems and the adapter count, not from newSize.
      if (currentPagerPosition == 0 || currentPagerPosition >= newSize) {
        resetDots()
      } else {
        var pos = currentPagerPosition
        binding.instaDotView.setNumberOfPages(newSize)
        binding.instaDotView.setDotInactive(0)
        val isLongGallery = newSize > 6
        if (isLongGallery && pos >= 3) {
          if (pos == newSize - 1) pos = 5
          else if (pos == newSize - 2) pos = 4 else pos = 3
        }
        binding.instaDotView.setDotActive(pos)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Any tracking exception is caught and followed only by logger.logProductType(), so onResume
    // still completes.
    try {
      if (shouldLogGalleryEvent) {
        ScreenTracker.trackScreen(this, ScreenEvent("item/media_gallery"))
      }
      // The shared-image event is tracked only while the gallery is on the first page.
      if (trackSharedImageViewed && currentPagerPosition == 0) {
        ScreenTracker.trackScreen(this, ScreenEvent(18))
      }
    } catch (e: Exception) {
      logger.logProductType()
    }
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    // Both values are read back in onCreate under the same keys.
    outState.putInt("active_index_dot", binding.instaDotView.activePosition)
    outState.putInt("current_pager_position", binding.mediaGalleryViewPager.getCurrentItem())
    super.onSaveInstanceState(outState)
  }

  /**
   * Writes the bitmap as a timestamp-named PNG in the external cache directory and returns a
   * content Uri from FileProvider under the app's provider authority. An IOException is logged and
   * yields null.
   */
  fun saveBitmapToUri(bitmapImage: Bitmap): Uri? {
    try {
      val shareImageFile =
        File(externalCacheDir, ("peldarex_image_${System.currentTimeMillis()}.png"))
      val fos = FileOutputStream(shareImageFile)
      bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, fos)
      fos.close()
      return FileProvider.getUriForFile(this, "com.peldarex.android.provider", shareImageFile)
    } catch (e: IOException) {
      logger.logMessage("Get local bitmap uri failed")
    }
    return null
  }

  override fun onStop() {
    super.onStop()
    ViewUtils2.setTransition(
      this,
      AnimationResIds.material_fade_in,
      AnimationResIds.material_fade_out,
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    eventLogged = false
    var viewWhichCouldBeAdded: View? = null
    // Only the last ad view in list order is kept and removed, so with two ad pages one of them
    // stays.
    for (view: View in pageViews) {
      if ((view is AdManagerAdView || view is DFPAdView)) {
        viewWhichCouldBeAdded = view
      }
    }
    if (viewWhichCouldBeAdded != null) {
      pageViews.remove(viewWhichCouldBeAdded)
      adapter.notifyDataSetChanged()
      updateDots()
    }
  }

  override fun onBannerAdLoaded(adView: View) {
    // Ads that arrive after the activity is finishing or destroyed are dropped.
    if (!isDestroyed && !isFinishing()) {
      adView.setBackgroundResource(ColorResources.shp_main_color_black)
      // Index 2 makes the ad the third page and shifts later photos right. This needs at least two
      // pages already, and with exactly two the ad is appended at the end.
      pageViews.add(2, adView)
      updateDots()
    }
  }

  override fun onBannerAdResponse(adData: NativeAdData) {
    if (!isDestroyed && !isFinishing()) {
      val nativeAdView = DFPAdView(this)
      nativeAdView.bindNativeAd(adData, Layout2.view_native_ad_content_item_photo)
      nativeAdView.setAspectRatioForAdAssets(
        getResources().getDimensionPixelSize(Dimen.item_nativead_item_photo_width)
      )
      pageViews.add(2, nativeAdView)
      updateDots()
    }
  }

  override fun onBannerAdClosed() {}

  override fun onBannerAdClicked() {}

  /**
   * Moves the indicator back to page 0 with 6 visible dots and a page count equal to the larger of
   * mediaItems.size and the adapter count.
   */
  fun resetDots() {
    binding.instaDotView.setCurrentPage(0)
    binding.instaDotView.setPreviousPage(0)
    binding.instaDotView.updateDots()
    binding.instaDotView.requestLayout()
    binding.instaDotView.invalidate()
    binding.instaDotView.setVisibleDotsCount(6)
    binding.instaDotView.setNumberOfPages(maxOf(this.mediaItems.size, this.adapter.count))
  }
}
