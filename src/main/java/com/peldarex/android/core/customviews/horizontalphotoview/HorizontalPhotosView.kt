/*
 * Hosts a horizontally scrolling row of photo items. It sizes each item from the shorter screen
 * side and sets up the inner drag-and-drop layout. Each constructor runs the same steps in the
 * same order: inflate the layout into this view, compute the item size, build PhotosParams, wrap
 * the first view's root in a DispatchHandler, attach a touch listener to the scroll view, and call
 * initViews. initViews then applies padding, item size, the header, and the click and drag
 * listeners to the drag-drop layout.
 */
package com.peldarex.android.core.customviews.horizontalphotoview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import acceptoffer.ActivityActionConsumer
import app.binding.LayoutBinding
import app.discover.ViewTouchListener
import app.dispatch2.DispatchHandler
import app.inbox.EventDispatcher
import reviews.ReviewActionConsumer as ActionListener
import app.photo.PhotosParams
import app.resources.Dimens
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.core.customviews.DragDropHorizontalLayout

class HorizontalPhotosView : LinearLayout {

    /**
     * Generated binding for the inflated layout. Its firstView, secondView and fourthView are cast
     * to concrete types below, so those casts throw ClassCastException if the layout changes their
     * types.
     */
    val binding: LayoutBinding
    /**
     * Built from padding, bottom margin and item size, in that argument order. initViews reads
     * these back as padding, bottomMargin and photoSize.
     */
    val dimens: PhotosParams
    val header: DispatchHandler

    /**
     * Only stored here. setOnActionListener overwrites it, and passing null clears it.
     */
    internal var onActionListener: ActionListener? = null

    companion object {

        /**
         * Used as the top padding of the drag-drop layout in initViews.
         */
        private const val ZERO = 0
    }

    constructor(context: Context) : super(context) {
        // Inflates with this view as parent. It must come first because every later step reads
        // binding.
        binding = LayoutBinding.inflatePhotos(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        val calculateItemSize = calculateItemSize()
        dimens = PhotosParams(resources.getDimensionPixelSize(Dimens.horizontal_photos_padding),
                resources.getDimensionPixelSize(Dimens.horizontal_photos_margin_bottom),
                calculateItemSize)
        // Receives the same computed size that goes into dimens, so the header and setItemSize in
        // initViews get one value.
        header = DispatchHandler((binding.firstView as GenericViewBinding).rootView, calculateItemSize)
        (binding.fourthView as HorizontalScrollView).setOnTouchListener(ViewTouchListener(this, 1))
        // Must run last, because it reads dimens and header, which are assigned only above.
        initViews()
    }

    /**
     * Repeats the one-argument constructor's steps exactly, so a change to one constructor body
     * has to be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutBinding.inflatePhotos(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        val calculateItemSize = calculateItemSize()
        dimens = PhotosParams(resources.getDimensionPixelSize(Dimens.horizontal_photos_padding),
                resources.getDimensionPixelSize(Dimens.horizontal_photos_margin_bottom),
                calculateItemSize)
        header = DispatchHandler((binding.firstView as GenericViewBinding).rootView, calculateItemSize)
        (binding.fourthView as HorizontalScrollView).setOnTouchListener(ViewTouchListener(this, 1))
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutBinding.inflatePhotos(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        val calculateItemSize = calculateItemSize()
        dimens = PhotosParams(resources.getDimensionPixelSize(Dimens.horizontal_photos_padding),
                resources.getDimensionPixelSize(Dimens.horizontal_photos_margin_bottom),
                calculateItemSize)
        header = DispatchHandler((binding.firstView as GenericViewBinding).rootView, calculateItemSize)
        (binding.fourthView as HorizontalScrollView).setOnTouchListener(ViewTouchListener(this, 1))
        initViews()
    }

    // Item size scaled from the shorter side of the screen
    fun calculateItemSize(): Int {
        // getMetrics fills this object with the default display's width and height in pixels.
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val tv = TypedValue()
        // With resolveRefs set to true, a resource reference is followed to its final value, which
        // tv.float then reads as a float.
        resources.getValue(Dimens.photo_size_multiplier, tv, true)
        val multiplier = tv.float
        // Example: a 1080 by 1920 display with a multiplier of 0.3 gives (1080 - 36) * 0.3 =
        // 313.2, which toInt truncates to 313 pixels.
        return ((Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - 36) * multiplier).toInt()
    }

    fun initViews() {
        with(binding.secondView as DragDropHorizontalLayout) {
            // Left and right padding both use dimens.padding, top is zero, and the bottom margin
            // value is applied as bottom padding.
            setPadding(dimens.padding, ZERO, dimens.padding, dimens.bottomMargin)
        }
        with(binding.secondView as DragDropHorizontalLayout) {
            setItemSize(dimens.photoSize)
            // The cast throws ClassCastException if header.target is not a View.
            setHeader(header.target as View)
            setOnItemClickedListener(ActivityActionConsumer(this@HorizontalPhotosView, 15))
            setDragListener(EventDispatcher(this@HorizontalPhotosView, 24))
        }
    }

    /**
     * Passes the value straight to the drag-drop layout's setColumns, with no range check here.
     */
    fun setMaxColumnsLimit(maxColumnsLimit: Int) {
        (binding.secondView as DragDropHorizontalLayout).setColumns(maxColumnsLimit)
    }

    fun setOnActionListener(listener: ActionListener?) {
        onActionListener = listener
    }
}
