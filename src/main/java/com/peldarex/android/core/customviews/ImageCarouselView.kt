/*
 * Shows two layers of image pins, a back layer using the small item layout and a front layer using
 * the big one, each described by an ImageCarouselBinder created in init. On every size change the
 * view rebuilds one full-size container per layer and places a first pin at a fraction of the
 * width. placeItem inflates or reuses a pin view, numbers it, and loads an image for it from that
 * layer's media ids, which setMediaIds splits between the two layers. While the view is attached,
 * a TimeAnimator drives a CarouselAnimator built from this view; it is created on attach and
 * cancelled and dropped on detach.
 */
package com.peldarex.android.core.customviews

import android.animation.TimeAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.resources3.CarouselAnimator
import app.resources.Dimens
import app.resources3.ImageCarouselBinder
import app.resources3.LayoutIds
import app.resources3.PhotoPin
import app.resources3.PhotoPinLayer
import app.resources3.RecycleablePinView
import app.resources3.ViewIds

class ImageCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var mediaIds: List<String>? = null
    /**
     * Index 0 is the back layer and index 1 the front layer; setMediaIds relies on that order.
     */
    internal var items: List<ImageCarouselBinder> = emptyList()
    /**
     * placeItem takes a view out of this pool when it finds one with the same layer id.
     */
    internal var itemViews: List<RecycleablePinView> = emptyList()
    private var animator: TimeAnimator? = null
    /**
     * Lazy, so the inflater is looked up only when placeItem first has to inflate a pin.
     */
    private val inflater = lazy {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    init {
        createItems()
    }

    /**
     * The back layer gets the second half and the front layer the first half. With an odd count
     * the extra id goes to the back layer, e.g. 5 ids give indices 2 to 4 to the back and 0 to 1
     * to the front; an empty list gives both layers empty lists.
     */
    fun setMediaIds(value: List<String>) {
        mediaIds = value
        items.getOrNull(0)?.setItems(value.slice(
            (value.size / 2 until value.size)
        ))
        items.getOrNull(1)?.setItems(value.slice(
            (0 until value.size / 2)
        ))
    }

    private fun getPixelSize(@DimenRes size: Int): Int {
        return context.resources.getDimensionPixelSize(size)
    }

    @Suppress("LongMethod")
    private fun createItems() {
        // Both layers take their sizes from dimension resources and from dp values converted with
        // the current display metrics, so pin geometry follows the device density.
        val content = ArrayList<ImageCarouselBinder>()
        content.add(
            ImageCarouselBinder(
                this,
                PhotoPinLayer(
                    "back",
                    LayoutIds.image_carousel_item_small,
                    getPixelSize(Dimens.image_carousel_small_item_width).toFloat(),
                    getPixelSize(Dimens.image_carousel_small_item_height).toFloat(),
                    getPixelSize(Dimens.image_carousel_small_image_size),
                    dpToPx(6.0F),
                    dpToPx(60.0F).toInt(),
                    0,
                    0.2F
                )
            )
        )
        content.add(
            ImageCarouselBinder(
                this,
                PhotoPinLayer(
                    "front",
                    LayoutIds.image_carousel_item_big,
                    getPixelSize(Dimens.image_carousel_big_item_width).toFloat(),
                    getPixelSize(Dimens.image_carousel_big_item_height).toFloat(),
                    getPixelSize(Dimens.image_carousel_big_image_size),
                    dpToPx(10.0F),
                    dpToPx(-20.0F).toInt(),
                    dpToPx(28.0F).toInt(),
                    0.5F
                )
            )
        )
        items = content
    }

    /**
     * Converts with the display density; e.g. 10 dp at density 3.0 gives 30 px, and negative
     * inputs stay negative.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh animator is made on every attach, because detach cancels and discards the
        // previous one.
        animator = TimeAnimator()
        animator?.setTimeListener(CarouselAnimator(this))
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and removing listeners stops further time callbacks into the detached view
        // before the reference is dropped.
        animator?.cancel()
        animator?.removeAllListeners()
        animator = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Everything is rebuilt on resize. Old containers and pins are removed and each layer's
        // placed pins are cleared before new ones are placed. selectedIndex is not reset, so pin
        // numbering continues from earlier placements.
        removeAllViews()
        items.forEach { item -> item.cachedItems = emptyList() }
        items.forEach { item ->
            val container = FrameLayout(context)
            addView(container)
            // addView gave the container default FrameLayout params; they are changed and assigned
            // back so the full size and the layer's top margin take effect.
            with(container.layoutParams as LayoutParams) {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                topMargin = item.adapter.topMargin
                container.layoutParams = this
            }
            item.container = container
            // The first pin is centred at the layer's fraction of the width; e.g. w = 1000 with a
            // fraction of 0.5 centres it at 500.
            placeItem(item, w * item.adapter.firstPinInitialPosition)
        }
    }

    @Suppress("LongMethod")
    fun placeItem(item: ImageCarouselBinder, x: Float) {
        val adapter = item.adapter
        val itemWidth = adapter.pinWidth
        val itemHeight = adapter.pinHeight
        val leftMargin = (x - itemWidth / 2).toInt()
        val layerId = adapter.id
        // Reuse a recycled pin view of the same layer when one is available
        val cachedView = itemViews.find { item -> item.pinLayerId == layerId }
        var view: View?
        if (cachedView != null) {
            itemViews = itemViews - cachedView
            view = cachedView.view
        } else {
            view = null
        }
        if (view == null) {
            // Passing the layer container as parent without attaching gives the new view
            // FrameLayout params, which the next line casts to.
            view = inflater.value.inflate(adapter.layoutResId, item.container, false)
        }
        (view.layoutParams as FrameLayout.LayoutParams).leftMargin = leftMargin
        item.container?.addView(view)
        val carouselItem = PhotoPin(
            speed = adapter.speed,
            width = itemWidth,
            height = itemHeight,
            imageSize = adapter.imageSize,
            x = x,
            view = view
        )
        // Pins are numbered per layer in placement order: this pin takes the layer's counter, and
        // the counter moves one past it.
        carouselItem.pinNumber = item.selectedIndex
        item.selectedIndex = carouselItem.pinNumber + 1
        item.cachedItems = item.cachedItems + carouselItem
        // Image ids cycle through the layer's images by pin number; e.g. with 3 images pin 4 gets
        // images[1]. With no images the pin is placed and nothing is loaded.
        if (item.images.isNotEmpty()) {
            carouselItem.mediaId =
                item.images[carouselItem.pinNumber % item.images.size]
            item.carousel.loadImage(carouselItem)
        }
    }

    companion object {
        @JvmStatic
        fun ImageCarouselView.loadImage(item: PhotoPin) {
            val requestOption = RequestOptions()
                .centerCrop()
                .override(item.imageSize, item.imageSize)

            try {
                Glide
                    .with(context)
                    .load("https://assets.marketplace.example/content/registration/carousel/${item.mediaId}")
                    .apply(requestOption)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(item.view.findViewById<ImageView>(ViewIds.image))
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
