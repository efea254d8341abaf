/*
 * Shows a strip of image pins in two layers that scrolls to the left without end: a back layer of
 * small pins and a front layer of larger pins placed lower. initPinLayers builds both layer states
 * in every constructor. onSizeChanged gives each layer a container of its own and places its first
 * pin. A TimeAnimator started on attach calls advancePins every frame, which moves pins, recycles
 * those past the left edge and adds a new pin when room opens on the right. setMediaIds splits the
 * ids between the layers, which give them to pins in turn by pin number and load them with Glide.
 */
package com.peldarex.elisa.ui.views

import android.animation.TimeAnimator
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.peldarex.elisa.resources.R

class ImageCarouselView : FrameLayout {
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Index 0 holds the back layer and index 1 the front layer; setMediaIds depends on this order.
     */
    private var pinLayers = emptyList<PinLayerState>()
    private var animator: TimeAnimator? = null
    private var mediaIds: List<String> = emptyList()
    /**
     * Views of pins that scrolled off screen, kept so a later pin of the same layer can reuse them
     * instead of inflating a new one.
     */
    private var recycleablePinViews = emptyList<RecycleablePinView>()

    constructor(context: Context): super(context) {
        initPinLayers()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initPinLayers()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initPinLayers()
    }

    /**
     * With 5 ids, size / 2 is 2, so the back layer (index 0) gets ids 2 to 4 and the front layer
     * gets ids 0 and 1. With a single id the front slice is empty, and that layer keeps whatever
     * ids it had before.
     */
    fun setMediaIds(ids: List<String>) {
        mediaIds = ids

        pinLayers.firstOrNull()?.let { layer ->
            layer.setMediaIds(ids.slice(ids.size / 2 until ids.size))
        }

        pinLayers.getOrNull(1)?.let { layer ->
            layer.setMediaIds(ids.slice(0 until ids.size / 2))
        }
    }

    private fun initPinLayers() {
        // Speeds and spacings are in dp turned into pixels. The front layer's negative spacing
        // makes its pins overlap, and its speed of 10 dp per second against 6 makes it move
        // faster.
        pinLayers = arrayOfNulls<PinLayerState>(2).apply {
            val backLayerConfig = PhotoPinLayer(
                id = "back",
                layoutResId = R.layout.image_carousel_item_small,
                pinWidth = context.resources.getDimensionPixelSize(R.dimen.image_carousel_small_item_width),
                pinHeight = context.resources.getDimensionPixelSize(R.dimen.image_carousel_small_item_height),
                imageSize = context.resources.getDimensionPixelSize(R.dimen.image_carousel_small_image_size),
                speed    = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics),
                pinSpacing    = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics).toInt(),
                topMargin = 0,
                firstPinInitialPosition = 0.2f)
            set(0, PinLayerState(backLayerConfig))
            val frontLayerConfig = PhotoPinLayer(
                id = "front",
                layoutResId = R.layout.image_carousel_item_big,
                pinWidth     = context.resources.getDimensionPixelSize(R.dimen.image_carousel_big_item_width),
                pinHeight    = context.resources.getDimensionPixelSize(R.dimen.image_carousel_big_item_height),
                imageSize    = context.resources.getDimensionPixelSize(R.dimen.image_carousel_big_image_size),
                speed        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics),
                pinSpacing   = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20f, context.resources.displayMetrics).toInt(),
                topMargin    = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, context.resources.displayMetrics).toInt(),
                firstPinInitialPosition = 0.5f
            )
            set(1, PinLayerState(frontLayerConfig))
        }.filterNotNull()
    }

    /**
     * Any size change rebuilds every layer from scratch. Recycled views survive in
     * recycleablePinViews.
     */
    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // Cleanup
        removeAllViews()
        // The pin numbering in each layer keeps counting, so new pins go on through the media ids
        // instead of starting again from the first.
        pinLayers.forEach { layer ->
            layer.pins = emptyList()
        }

        pinLayers.forEach { layer ->
            FrameLayout(context).also { layerContainer ->
                addView(layerContainer)
                (layerContainer.layoutParams as LayoutParams).let { lp ->
                    lp.width      = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height     = ViewGroup.LayoutParams.MATCH_PARENT
                    // Only the container is pushed down. Pin views inside it are positioned
                    // through their left margin alone.
                    lp.topMargin  = layer.pinLayer.topMargin
                    layerContainer.layoutParams = lp
                }
                layer.container = layerContainer
                // With firstPinInitialPosition 0.5 and a width of 1000 px, the first front pin is
                // centred at x = 500.
                addPinAt(
                    layer,
                    (newWidth * layer.pinLayer.firstPinInitialPosition))
            }
        }
    }

    /**
     * The value passed as right is stored as the pin's centre x. The view's left edge is placed
     * half a pin width to its left.
     */
    private fun addPinAt(layer: PinLayerState, right: Float) {
        layer.addPin(PhotoPin(
            speed = layer.pinLayer.speed,
            width = layer.pinLayer.pinWidth.toFloat(),
            height = layer.pinLayer.pinHeight.toFloat(),
            imageSize = layer.pinLayer.imageSize,
            x = right,
            view = inflatePinView(layer, (right - layer.pinLayer.pinWidth / 2f).toInt())))
    }

    /**
     * Passing the container as root without attaching gives the inflated view FrameLayout layout
     * params, which the cast below relies on.
     */
    private fun inflatePinView(layer: PinLayerState, left: Int): View =
        (takeRecycledView(layer.pinLayer.id)
            ?: inflater.inflate(layer.pinLayer.layoutResId, layer.container, false))
            .apply {
                ((this.layoutParams as FrameLayout.LayoutParams).let { lp ->
                    lp.leftMargin = left
                })
                layer.container?.addView(this)
            }

    /**
     * Views are matched by layer id because the two layers inflate different layouts.
     */
    private fun takeRecycledView(pinLayerId: String): View? = recycleablePinViews.firstOrNull { it.pinLayerId == pinLayerId }?.also { recycled ->
        recycleablePinViews = recycleablePinViews - recycled
    }?.view

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // deltaTime is the number of milliseconds since the previous frame. Scaling it by the
        // system animator setting slows, speeds up or freezes the scroll.
        animator = TimeAnimator().also { anim ->
            anim.setTimeListener { _, _, deltaTime ->
                if (isLaidOut()) {
                    advancePins(
                        deltaTime = deltaTime * getAnimationDurationScale(this)) // 1 during normal operation, 0 when there is no animation happening
                }
            }
        }
        animator?.start()
    }

    override fun isLaidOut(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.isLaidOut()
        } else {
            // On older releases a positive width is taken to mean the view has been laid out.
            width > 0
        }

    /**
     * Layers with no container yet (before the first onSizeChanged) are skipped.
     */
    private fun advancePins(deltaTime: Float) {
        pinLayers.forEach { layer ->
            if (layer.container == null) return@forEach
            val dtimeSecs = deltaTime / 1000f
            // A copy is iterated because pins are removed from layer.pins inside the loop.
            layer.pins.toList().forEach { pin ->
                pin.x -= pin.speed * dtimeSecs
                // A pin leaves only once its right edge has passed x = 0, so it scrolls fully out
                // of sight first.
                if (pin.x + pin.width / 2f < 0) {
                    layer.container?.removeView(pin.view)
                    recycleablePinViews = recycleablePinViews + RecycleablePinView(layer.pinLayer.id, pin.view)
                    layer.pins = layer.pins - pin
                } else {
                    val left = (pin.x - pin.width / 2f).toInt()
                    (pin.view.layoutParams as FrameLayout.LayoutParams).let { lp ->
                        lp.leftMargin = left
                        // The layout params are set again so that the changed margin triggers a
                        // new layout.
                        pin.view.layoutParams = lp
                    }
                }
            }
            // The next centre lies half the last pin's width, half the layer's pin width and the
            // spacing to the right of the last centre. A layer with no pins starts again at the
            // middle of the view.
            val nextPinPosition = layer.pins.toList().lastOrNull()?.let { pin ->
                pin.x + pin.width / 2f +
                    layer.pinLayer.pinWidth / 2f +
                    layer.pinLayer.pinSpacing
            } ?: width / 2f
            // A pin is added only while its left edge would fall inside the view, and at most one
            // is added per layer per frame.
            if (nextPinPosition - layer.pinLayer.pinWidth / 2f < width) {
                addPinAt(layer, nextPinPosition)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator?.removeAllListeners()
        // Clearing the field lets the next attach start a fresh animator.
        animator = null
    }

    private data class PhotoPinLayer(
        val id: String,
        @LayoutRes val layoutResId: Int,
        val pinWidth: Int,
        val pinHeight: Int,
        val imageSize: Int,
        val speed: Float,
        val pinSpacing: Int,
        val topMargin: Int,
        /**
         * The position of the x-axis of the first pin. It can be between 0…1, with 0 being atop the left side of the view and
         * 1 being at the right side. Values exceeding the 0…1 range are not useful.
         */
        val firstPinInitialPosition: Float
    )

    /**
     * Pairs a view that has left the screen with the layer it came from.
     */
    internal data class RecycleablePinView(
        val pinLayerId: String,
        val view: View
    )

    /**
     * container is null until onSizeChanged assigns one.
     */
    private inner class PinLayerState(val pinLayer: PhotoPinLayer, var container: FrameLayout? = null) {
        var pins = emptyList<PhotoPin>()
        private var mediaIds: List<String> = emptyList()
        /**
         * Grows without reset, and each pin's number selects its media id.
         */
        private var nextPinNumber = 0

        fun addPin(pin: PhotoPin) {
            pin.pinNumber = nextPinNumber
            nextPinNumber = pin.pinNumber + 1
            pins = pins + pin
            if (mediaIds.isNotEmpty()) {
                // Pin 7 with 3 ids gets index 7 % 3 = 1. Without ids the pin stays blank until
                // setMediaIds fills it in.
                pin.mediaId = mediaIds[pin.pinNumber % mediaIds.size]
                loadPinImage(this@ImageCarouselView, pin)
            }
        }

        fun setMediaIds(ids: List<String>) {
            // An empty list is ignored, so a layer keeps its earlier ids and never divides by zero
            // below.
            if (ids.isEmpty())
                return
            mediaIds = ids
            // Only pins still without an id are filled in. Pins that already show an image keep
            // it.
            pins.toList().forEach { pin ->
                if (pin.mediaId == null) {
                    pin.mediaId = mediaIds[pin.pinNumber % mediaIds.size]
                    loadPinImage(this@ImageCarouselView, pin)
                }
            }
        }
    }

    private companion object {
        /**
         * Returns the system animator duration scale, or 1 if it is not set.
         */
        fun getAnimationDurationScale(anyView: View): Float {
            return Settings.Global.getFloat(anyView.context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        }

        fun loadPinImage(carousel: ImageCarouselView, pin: PhotoPin) {
            // Requests a square image of imageSize, centre-cropped, that fades in over the pin's
            // ImageView with id image.
            val requestOptions = RequestOptions()
                .centerCrop()
                .override(pin.imageSize, pin.imageSize)
            // An IllegalArgumentException raised by the Glide calls is dropped, and the pin is
            // left without an image.
            try {
                Glide.with(carousel.context)
                    .load("https://assets.marketplace.example/content/registration/carousel/${pin.mediaId}")
                    .apply(requestOptions)
                    .transition(withCrossFade())
                    .into(pin.view.findViewById<ImageView>(R.id.image))
            } catch (ex: IllegalArgumentException) {
                // Ignored: the pin is shown without an image.
            }
        }
    }

    /**
     * x is the pin's horizontal centre in the layer container's coordinates. mediaId stays null
     * until ids are available.
     */
    private data class PhotoPin(
        val speed: Float,
        val width: Float,
        val height: Float,
        val imageSize: Int,
        var x: Float,
        val view: View,
        var mediaId: String? = null,
        var pinNumber: Int = 0
    )
}
