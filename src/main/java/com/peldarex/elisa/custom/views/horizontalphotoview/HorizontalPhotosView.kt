/*
 * Shows a horizontally scrolling drag-and-drop row of square photo tiles after a header. The init
 * block inflates the layout, computes one tile size from the screen, stores padding, bottom margin
 * and size in a PhotoSizes, builds the header and then hands all of it to the
 * DragDropHorizontalLayout in configureLayout. Each addPhoto call inflates one tile, files it in
 * the layout's header or locked lists according to the photo's flags, and posts a PhotoAddRunnable
 * for it. Tile actions go to the listener from setOnActionListener, which may be null and is
 * looked up only when an action fires.
 */
package com.peldarex.elisa.custom.views.horizontalphotoview

import photobinding.PartialHorizontalPhotosViewBinding
import customviews.R
import com.peldarex.elisa.custom.views.DragDropHorizontalLayout
import photos.LocationPermissionState
import photos.PhotoActionListener
import photos.PhotoDragListener
import photos.PhotoSizes
import photoviews.PhotoHeader
import photoviews.PhotoItem
import runnables.PhotoAddRunnable
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

class HorizontalPhotosView : LinearLayout {

    private var actionListener: PhotoActionListener? = null
    private val sizes: PhotoSizes
    private val binding: PartialHorizontalPhotosViewBinding
    private val header: PhotoHeader

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The order matters: configureLayout reads sizes and header, so it must run after both are
     * assigned or it would see uninitialised properties.
     */
    init {
        binding = PartialHorizontalPhotosViewBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this)

        val padding = resources.getDimensionPixelSize(R.dimen.horizontal_photos_padding)
        val marginBottom = resources.getDimensionPixelSize(R.dimen.horizontal_photos_margin_bottom)
        val photoSize = computePhotoSize()
        sizes = PhotoSizes(padding, marginBottom, photoSize)

        header = PhotoHeader(binding.headerBinding.root, photoSize)

        // Returning false leaves every touch unconsumed, so the scroll view still handles its own
        // scrolling.
        binding.scrollView.setOnTouchListener { _, _ -> false }

        configureLayout()
    }

    /**
     * Computes the photo size from the smaller screen side and the size multiplier
     */
    fun computePhotoSize(): Int {
        // Example: a 1080x2280 screen gives a smallest side of 1080; minus 36 px is 1044, and a
        // multiplier of 0.3 gives 313 after truncation by toInt.
        val displayMetrics = DisplayMetrics()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)

        val typedValue = TypedValue()
        resources.getValue(R.dimen.photo_size_multiplier, typedValue, true)
        val multiplicator = typedValue.float

        // The smaller side is used so the tile size is the same in portrait and landscape.
        val smallestSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)

        // This is subtracted as raw pixels, not scaled by screen density.
        val horizontalPadding = 2 * 18
        return ((smallestSide - horizontalPadding) * multiplicator).toInt()
    }

    fun showAddPlaceholder() {
        val placeholder = header.placeholderBinding
        ViewCompat.setBackground(placeholder.placeholderLayout, ContextCompat.getDrawable(placeholder.root.context, R.drawable.photo_add_placeholder))

        // INVISIBLE hides the text but keeps its space, so the header does not change size.
        binding.placeholderText.visibility = View.INVISIBLE
    }

    fun addPhoto(photo: LocationPermissionState) {
        val item = LayoutInflater.from(context).inflate(R.layout.horizontal_photos_item, binding.dragDropLayout, false) as FrameLayout

        val itemSize = sizes.photoSize
        // The lambda reads actionListener each time it fires, so a listener set or cleared after
        // the tile was added is still honoured.
        val photoItem = PhotoItem(item, photo, itemSize, sizes.padding, { if (actionListener != null) actionListener!!.onActionPrimary(it) })

        binding.dragDropLayout.apply {
            addView(item)
            if (photo.featured) {
                headerViews.add(item)
            }
            // An errored photo is taken out of lockedViews and shown at full opacity; any other
            // photo is locked and dimmed, unless it is the view being dragged.
            if (photo.error) {
                lockedViews.remove(item)
                item.startAnimation(fullAlphaAnimation)
            } else {
                lockedViews.add(item)
                if (item !== draggedView) {
                    item.startAnimation(dimAnimation)
                }
            }
        }

        // The runnable gets the argument 3 and runs 100 ms later on this view's message queue,
        // after the tile has been added.
        postDelayed((5 - 2).let { PhotoAddRunnable(it, this@HorizontalPhotosView, photoItem) }, 100)
    }

    fun configureLayout() {
        binding.dragDropLayout.apply {
            setPadding(sizes.padding, 0, sizes.padding, sizes.marginBottom)
            setItemSize(sizes.photoSize)
            setHeader(header.headerView)
            // The click and drag callbacks each get their own PhotoDragListener instance, both
            // tied to this view.
            setOnItemClickedListener(PhotoDragListener(this@HorizontalPhotosView))
            setDragListener(PhotoDragListener(this@HorizontalPhotosView))
        }
    }

    fun setMaxColumnsLimit(columns: Int) {
        binding.dragDropLayout.setColumns(columns)
    }

    fun setOnActionListener(listener: PhotoActionListener?) {
        actionListener = listener
    }
}
