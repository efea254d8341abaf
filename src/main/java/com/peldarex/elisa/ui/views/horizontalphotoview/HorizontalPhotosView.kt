/*
 * A horizontally scrolling row of photo tiles, laid out by a DragDropHorizontalLayout with an
 * add-photo tile set as its header. Each constructor inflates the layout, derives pixel sizes from
 * resources and the screen, wraps the add button in an AddPhotoHolder, and then wires the
 * listeners in setupLayout. Item clicks, reorder moves and photo positioning are forwarded to the
 * ActionListener. While a drag is running, the scroll view is told not to intercept touches.
 * addPhoto appends a tile and then scrolls by that tile's offset after a short delay.
 */
package com.peldarex.elisa.ui.views.horizontalphotoview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.peldarex.android.ActivityInjector.Companion.inflate
import com.peldarex.elisa.core.R
import com.peldarex.elisa.ui.views.DragDropHorizontalLayout
import com.peldarex.elisa.ui.views.horizontalphotoview.items.AddPhotoHolder
import com.peldarex.elisa.ui.views.horizontalphotoview.items.HorizontalPhotoItem

class HorizontalPhotosView : LinearLayout {

    /**
     * All values are pixels: padding is applied to both left and right, topMargin and bottomMargin
     * become the drag layout's top and bottom padding, and photoSize sets the size of the add tile
     * and of every photo tile.
     */
    data class PhotosParams(val padding: Int, val topMargin: Int, val bottomMargin: Int, val photoSize: Int)

    private lateinit var rootView: ViewGroup
    /**
     * This must be assigned before addPhotoHolder, because the holder is built from
     * params.photoSize.
     */
    private lateinit var params: PhotosParams
    /**
     * Every callback uses a safe call, so while this is null, events are dropped without error.
     */
    var actionListener: ActionListener? = null

    lateinit var addPhotoHolder: AddPhotoHolder

    /**
     * The three constructors repeat the same steps in the same order, so any change has to be made
     * in all of them.
     */
    constructor(context: Context) : super(context) {
        rootView = View.inflate(context, R.layout.horizontal_photos, this) as ViewGroup
        params = PhotosParams(context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_padding),
                0,
                context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_margin_bottom),
                computePhotoSize())
        addPhotoHolder = AddPhotoHolder(rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).findViewById<FrameLayout>(R.id.addPhotoButton) as View, params.photoSize)
        // Each touch re-enables interception, which clears a disallow left over from a drag.
        // Returning false lets the scroll view handle the touch as usual.
        rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).setOnTouchListener { _, _ ->
            rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).requestDisallowInterceptTouchEvent(false)
            false
        }
        // This runs last because it reads addPhotoHolder.containerView and params.
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = View.inflate(context, R.layout.horizontal_photos, this) as ViewGroup
        params = PhotosParams(context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_padding),
                0,
                context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_margin_bottom),
                computePhotoSize())
        addPhotoHolder = AddPhotoHolder(rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).findViewById<FrameLayout>(R.id.addPhotoButton) as View, params.photoSize)
        rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).setOnTouchListener { _, _ ->
            rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).requestDisallowInterceptTouchEvent(false)
            false
        }
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        rootView = View.inflate(context, R.layout.horizontal_photos, this) as ViewGroup
        params = PhotosParams(context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_padding),
                0,
                context.resources.getDimensionPixelSize(R.dimen.horizontal_photos_margin_bottom),
                computePhotoSize())
        addPhotoHolder = AddPhotoHolder(rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).findViewById<FrameLayout>(R.id.addPhotoButton) as View, params.photoSize)
        rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).setOnTouchListener { _, _ ->
            rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).requestDisallowInterceptTouchEvent(false)
            false
        }
        setupLayout()
    }

    fun setOnActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    private fun setupLayout() {

        // The constructors always pass 0 for topMargin, so the top padding is 0.
        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setPadding(params.padding, params.topMargin, params.padding, params.bottomMargin)

        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setItemSize(params.photoSize)

        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setHeader(addPhotoHolder.containerView as View)

        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setOnItemClickedListener(object : DragDropHorizontalLayout.OnItemClickedListener {
            // The add button's look is reset and the error message is hidden before the listener
            // is told.
            override fun onItemClicked() {
                updateAddPhotoButton()
                actionListener?.onAddClicked()
            }
        })

        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setDragListener(object : DragDropHorizontalLayout.DragListener {

            override fun  onDragStart() {
                // This keeps the scroll view from taking the gesture as a scroll while a tile is
                // being dragged.
                rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).requestDisallowInterceptTouchEvent(true)
            }

            override fun onDragEnd() {
                rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).requestDisallowInterceptTouchEvent(false)
            }

            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                // The positions come straight from the drag layout and are passed on unchanged.
                actionListener?.onItemMoved(fromPosition, toPosition)
            }
        })
    }

    fun setMaxColumnsLimit(maxColumns: Int) {
        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).setColumns(maxColumns)
    }

    /**
     * This restores the placeholder background. INVISIBLE hides the error text but keeps its
     * space, so the layout does not shift.
     */
    fun updateAddPhotoButton() {
        ViewCompat.setBackground(addPhotoHolder.containerView.findViewById<RelativeLayout>(R.id.addPhotoButtonBackground),
                ContextCompat.getDrawable(addPhotoHolder.containerView.context, R.drawable.photo_add_placeholder))
        rootView.findViewById<TextView>(R.id.errorMessage).visibility = View.INVISIBLE
    }

    fun addPhoto(photo: Photo) {

        val view = this.inflate(R.layout.horizontal_photos_item, false, rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout)) as FrameLayout

        val horizontalPhotoItem = HorizontalPhotoItem(view, photo, params.photoSize, params.padding,
            onPhotoPositioned = { invokedOn ->
                val (parentView, index) = invokedOn.findParentWithIndex(this)
                if (index != -1) {
                    actionListener?.onPhotoPositioned(parentView, index)
                }
            })

        rootView.findViewById<DragDropHorizontalLayout>(R.id.dragDropLayout).addItem(horizontalPhotoItem)

        // The 100 ms delay gives the new item a chance to be laid out before scrolling
        // horizontally by its offsetX.
        postDelayed({ rootView.findViewById<HorizontalScrollView>(R.id.horizontalScrollView).scrollBy(horizontalPhotoItem.offsetX, 0) }, 100)
    }

    interface ActionListener {
        fun onAddClicked()
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onPhotoPositioned(parentView: View, index: Int)
    }

    /**
     * This takes the shorter screen side, subtracts 36 px and scales the result by a float
     * resource. For example, a 1080x1920 screen with multiplier 0.3 gives (1080 - 36) * 0.3 =
     * 313.2, which toInt truncates to 313.
     */
    private fun computePhotoSize(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val typedValue = TypedValue()
        // resolveRefs is true, so a multiplier defined as a reference is followed to its float
        // value.
        resources.getValue(R.dimen.photo_size_multiplier, typedValue, true)
        val multiplier = typedValue.float
        val minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val size = minSize - 36
        return (size * multiplier).toInt()
    }

    companion object {
        /**
         * This returns the view's immediate parent and that parent's index among its own parent's
         * children. The non-nullable casts throw if either ancestor is missing or is not a
         * ViewGroup.
         */
        private fun View.findParentWithIndex(horizontalPhotosView: HorizontalPhotosView): Pair<View, Int> {
            val parent = (this.parent as ViewGroup)
            val parentsParent = (parent.parent as ViewGroup)
            var index = parentsParent.indexOfChild(parent)
            return Pair(parent, index)
        }
    }
}
