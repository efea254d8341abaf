/*
 * Shows two layers of images on a FrameLayout: a back layer built from the small layout and
 * dimensions, and a front layer built from the big ones. Each layer is a CarouselItem with its own
 * ItemConfig. onSizeChanged rebuilds one full-size container per layer and places a first item in
 * it through placeItem. While the view is attached, a TimeAnimator calls a TimeListener made with
 * this view. placeItem reuses a matching view from visibleItems when one exists, inflates one
 * otherwise, and hands image ids out in turn; setMediaIds splits the ids between the two layers.
 */
package com.peldarex.elisa.custom.views

import customviews.CarouselItem
import customviews.ItemConfig
import customviews.PlacedItem
import customviews.ItemImage
import customviews.TimeListener
import app.resources10.Dimen as DimenRes
import app.resources10.Layout2 as LayoutRes
import app.resources10.ViewIds as ProfileSectionIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import android.animation.TimeAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ImageCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mediaIds: List<String>? = null
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var animator: TimeAnimator? = null
    /**
     * Built in init in a fixed order: index 0 (BACK_ITEM_INDEX) is the back layer and index 1
     * (FRONT_ITEM_INDEX) is the front. setMediaIds depends on this order.
     */
    var items: List<CarouselItem> = emptyList()

    // Views available for reuse, matched by item id
    var visibleItems: List<ItemImage> = emptyList()

    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * This block sits after the items and visibleItems initializers. Had it come first, those
     * initializers would run afterwards and reset items to an empty list.
     */
    init {
        setupItems()
    }

    private fun setupItems() {
        items = listOf(
            CarouselItem(
                this,
                ItemConfig(
                    BACK,
                    LayoutRes.image_carousel_item_small,
                    toPixelSize(DimenRes.image_carousel_small_item_width),
                    toPixelSize(DimenRes.image_carousel_small_item_height),
                    toPixelSize(DimenRes.image_carousel_small_image_size),
                    dpToPx(6f),
                    dpToPx(60f).toInt(),
                    0,
                    0.2f
                )
            ),
            CarouselItem(
                this,
                ItemConfig(
                    FRONT,
                    LayoutRes.image_carousel_item_big,
                    toPixelSize(DimenRes.image_carousel_big_item_width),
                    toPixelSize(DimenRes.image_carousel_big_item_height),
                    toPixelSize(DimenRes.image_carousel_big_image_size),
                    dpToPx(10f),
                    dpToPx(-20f).toInt(),
                    dpToPx(28f).toInt(),
                    0.5f
                )
            )
        )
    }

    /**
     * Converts dp to pixels with this display's metrics and keeps the fraction. For example, 10 dp
     * at density 2.0 gives 20.0.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    private fun toPixelSize(dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * A new animator is made on every attach, because detach cancels and drops the old one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator = TimeAnimator().apply {
            setTimeListener(TimeListener(this@ImageCarouselView))
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the ticks. Removing listeners and clearing the field stops this
        // detached animator from being reused.
        animator?.cancel()
        animator?.removeAllListeners()
        animator = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Drops the previous layer containers, so a resize does not stack duplicate layers.
        removeAllViews()

        // Earlier placed items point at views that were just removed, so each layer's list starts
        // over.
        items.forEach { it.placedItems = emptyList() }

        items.forEach { item ->
            val itemContainer = FrameLayout(context)
            // Adding first matters: FrameLayout gives a child added without params default
            // LayoutParams, so the cast on the next line has something to cast.
            addView(itemContainer)
            itemContainer.layoutParams = (itemContainer.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                topMargin = item.config.topMargin
            }
            item.container = itemContainer

            // The first item is centred at width × startPosition. For example, a width of 1000
            // with startPosition 0.5 gives offset 500.
            placeItem(item, w * item.config.startPosition)
        }
    }

    /**
     * Puts one view centred on the horizontal offset inside the layer's container and records it
     * as a PlacedItem, with its size, speed and the layer's next index.
     */
    fun placeItem(item: CarouselItem, offset: Float) {
        val config = item.config
        val speed = config.speed
        val width = config.itemWidth.toFloat()
        val height = config.itemHeight.toFloat()

        // Turns the centre into a left margin. For example, offset 500 with width 200 gives
        // leftMargin 300.
        val xOffset = (offset - width / 2.0f).toInt()

        // A reused view is taken out of visibleItems, so the same view cannot be handed out twice.
        val view = visibleItems.find { it.id == config.id }?.let {
            visibleItems = visibleItems - it
            it.view
        } ?: inflater.inflate(config.layoutRes, item.container, false)

        (view.layoutParams as FrameLayout.LayoutParams).leftMargin = xOffset
        item.container?.addView(view)

        val placedItem = PlacedItem(speed, width, height, config.imageSize, offset, view)
        with(placedItem) {
            // Indices rise by one with each placement in a layer. onSizeChanged does not reset
            // nextIndex.
            index = item.nextIndex
            item.nextIndex++
            item.placedItems = item.placedItems + this
        }

        // With no image ids, the view is placed without an image, and the modulo below is never
        // reached with size zero.
        if (item.imageIds.isNotEmpty()) {
            val imageIds = item.imageIds
            // Picks ids in turn. For example, index 7 with 3 ids picks imageIds[1].
            placedItem.imageId = imageIds[placedItem.index % imageIds.size]

            loadImage(item.carouselView, placedItem)
        }
    }

    /**
     * The front layer gets the first half (size / 2, rounded down) and the back layer gets the
     * rest. With 5 ids, front gets 0–1 and back gets 2–4; with 1 id, front gets none. getOrNull
     * skips a layer that items does not hold.
     */
    fun setMediaIds(value: List<String>) {
        this.mediaIds = value
        items.getOrNull(BACK_ITEM_INDEX)?.updateImageIds(value.slice(value.size / 2 until value.size))
        items.getOrNull(FRONT_ITEM_INDEX)?.updateImageIds(value.slice(0 until value.size / 2))
    }

    companion object {

        const val BACK = "back"
        const val FRONT = "front"
        const val BACK_ITEM_INDEX = 0
        const val FRONT_ITEM_INDEX = 1

        @JvmStatic
        fun loadImage(view: ImageCarouselView, item: PlacedItem) {
            // The image is requested as a square with imageSize on each side.
            val options: RequestOptions = RequestOptions().c().override(item.imageSize, item.imageSize)
            try {
                // Builds the address from a fixed carousel path plus imageId, cross-fades the
                // image in, and loads it into the child with the image id inside the placed view.
                val builder = Glide.with(view.context)
                    .load("https://assets.marketplace.example/content/registration/carousel/${item.imageId}")
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                builder.into(
                    item.view.findViewById<ImageView>(
                        ProfileSectionIds.image
                    )
                )
            } catch (e: IllegalArgumentException) {
                // Glide refused the load; the image is left out
            }
        }
    }
}
