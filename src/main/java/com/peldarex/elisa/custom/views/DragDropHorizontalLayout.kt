package com.peldarex.elisa.custom.views

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import com.peldarex.elisa.R
import com.peldarex.elisa.core.entity.photos.Photo
import com.example.instadotview.AnimationEndListener
import com.peldarex.elisa.ui.views.DragDropHorizontalLayout.DragListener
import com.peldarex.elisa.ui.views.DragDropHorizontalLayout.OnItemClickedListener
import horizontalphotos.HorizontalPhotosHolder
import photoslisting.PhotosFragmentWrapper
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList

/**
 * Layout to support drag and drop of child elements using long click.
 * <p/>
 * Supports single and double row configurations.
 */
class DragDropHorizontalLayout : ViewGroup, View.OnLongClickListener, View.OnClickListener {

    private var touchX = 0
    private var touchY = 0
    private var draggedAttached = false
    private var dragView: View? = null
    private var dragIndex = -1
    private var dropIndex = -1
    private var tagsAssigned = false
    private var header: View? = null
    private var dragListener: DragListener? = null
    private var itemClickListener: OnItemClickedListener? = null
    private var suppressClick = false
    private var dimAnimation: AlphaAnimation? = null
    private var fullAlphaAnimation: AlphaAnimation? = null
    private var shakeAnimation: Animation? = null
    private var animating = false
    private var shakeDisableAnimation: Animation? = null

    // number of rows
    private var rows = 1

    // number of columns
    private var columns = 1

    // padding between each child of this view (in pixels)
    private var childPadding = 0

    // size of each child; all children are square
    private var itemSize = 0

    // rectangle of each cell
    private var cellRects = LinkedList<Rect>()
    private val headerViews = HashSet<View>()
    private val lockedViews = HashSet<View>()

    constructor(context: Context) : super(context) {
        initAnimations()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DragDropHorizontalLayout)
        rows = array.getInt(R.styleable.DragDropHorizontalLayout_rows, rows)
        columns = array.getInt(R.styleable.DragDropHorizontalLayout_columns, columns)
        childPadding = array.getDimensionPixelSize(R.styleable.DragDropHorizontalLayout_childPadding, childPadding)
        itemSize = array.getDimensionPixelSize(R.styleable.DragDropHorizontalLayout_childSize, -1)
        array.recycle()
        initAnimations()
    }

    override fun addView(child: View) {
        if (!hasCapacity()) {
            return
        }
        // Adding a child invalidates tags and any drag in progress. Tags are reassigned on the
        // next measure.
        tagsAssigned = false
        dragView = null
        draggedAttached = false
        dragIndex = -1
        header?.let {
            val capacity = rows * columns
            // The header is hidden when the existing children already fill the grid, before this
            // child is added.
            if (childCount >= capacity) {
                header!!.visibility = View.GONE
            } else {
                header!!.visibility = View.VISIBLE
            }
        }
        super.addView(child)
        reattachHeader()
    }

    override fun addView(child: View, index: Int) {
        if (!hasCapacity()) {
            return
        }
        super.addView(child, index)
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        if (!hasCapacity()) {
            return
        }
        super.addView(child, index, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (!hasCapacity()) {
            return
        }
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: LayoutParams) {
        if (!hasCapacity()) {
            return
        }
        super.addView(child, params)
    }

    // whether the grid still has room for the current children
    fun hasCapacity(): Boolean {
        // This is true when childCount equals rows * columns, so one child beyond the grid size
        // can still be added.
        return rows * columns >= childCount
    }

    /**
     * Utility function to center the child items.
     * @return amount to offset each child in pixels
     */
    fun computeOffsetX(): Int {
        val div = if (rows == 1) {
            computeEmptySlots()
        } else {
            // child items are anchored so divide by 2
            computeEmptySlots() / 2
        }
        // With itemSize 100 and childPadding 10, one row with 2 empty slots gives 220. Two rows
        // with 2 empty slots gives one column, 110.
        return (itemSize + childPadding) * div
    }

    /**
     * Utility function to compute the number of empty slots for this layout.
     * @return number of empty slots
     */
    fun computeEmptySlots(): Int {
        val capacity = rows * columns
        if (rows == 1) {
            var slots = capacity - childCount
            // keep positive
            if (slots < 0) {
                slots = 0
            }
            return slots
        }
        // logic below is for 2 rows
        var slots = capacity - childCount
        // subtract 1 when that leaves an even number of slots
        if ((slots - 1) % 2 == 0) {
            slots--
        }
        // keep positive
        if (slots < 0) {
            slots = 0
        }
        return slots
    }

    /**
     * Utility function to center the child items.
     * @return amount to offset each child in pixels
     */
    fun computeOffsetY(): Int {
        if (rows == 2) {
            if (childCount == 1) {
                // accommodate for second row that is not populated
                return itemSize + childPadding
            }
        }
        return 0
    }

    /**
     * Utility function to find the child with a specific tag value
     * @param tag tag value to look for
     * @return null if child not found, otherwise the child
     */
    fun findChildByTag(tag: Int): View? {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            // This throws if any child's tag is not an Int, including a child without a tag.
            if (child.tag as Int == tag) {
                return child
            }
        }
        return null
    }

    private fun initAnimations() {
        dimAnimation = AlphaAnimation(0.5f, 0.5f)
        // A zero-duration alpha animation with fillAfter holds the alpha at a fixed value.
        dimAnimation!!.duration = 0.toLong()
        dimAnimation!!.fillAfter = true
        fullAlphaAnimation = AlphaAnimation(1.0f, 1.0f)
        fullAlphaAnimation!!.duration = 0.toLong()
        fullAlphaAnimation!!.fillAfter = true
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
        shakeDisableAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_disable)
    }

    fun startShake(v: View?) {
        // While animating is true further shakes are ignored. Nothing in this class sets it back
        // to false.
        if (animating) {
            return
        }
        // Locked views other than the header get the disabling shake.
        val animation = if (v != null && lockedViews.contains(v) && v !== header) {
            shakeDisableAnimation
        } else {
            shakeAnimation
        }
        animating = true
        if (animation != null) {
            animation.setAnimationListener(AnimationEndListener(this, animation, v))
        }
        v?.startAnimation(animation)
    }

    // keeps the header as the last child
    fun reattachHeader() {
        val child = header ?: return
        // Detaching and attaching moves the header to the end without the removal and re-adding
        // that removeView and addView perform.
        detachViewFromParent(child)
        val childParams = child.layoutParams
        attachViewToParent(child, childCount, childParams)
    }

    override fun onClick(v: View) {
        // A release that ended a drag sets suppressClick, so exactly one click is swallowed after
        // each drag.
        if (suppressClick) {
            suppressClick = false
            return
        }
        // The listeners are cast to concrete holder types. Any failure, including a failed cast,
        // is swallowed and the click does nothing.
        try {
            if (v === header) {
                // the last element is the "Add" button
                if (itemClickListener != null) {
                    val photosView = (itemClickListener as HorizontalPhotosHolder).photosView
                    photosView.onHeaderClicked()
                    val actionListener = photosView.actionListener
                    if (actionListener != null) {
                        val viewModel = (actionListener as PhotosFragmentWrapper).fragment.photosViewModel
                        val callback = { viewModel.onAddPhotoClicked() }
                        val addPhotoHandler = viewModel.addPhotoHandler
                        addPhotoHandler.dispatcher.dispatch { addPhotoHandler.handle(callback) }
                    }
                }
            } else if (!lockedViews.contains(v)) {
                // find index of child
                var index = 0
                while (index < childCount) {
                    val child = getChildAt(index)
                    if (child === v) {
                        break
                    }
                    index++
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Tracks the dragged view and swaps it with the cell it is dragged over.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchX = ev.x.toInt()
                touchY = ev.y.toInt()
                try {
                    if (dragListener != null) {
                        val tag = dragView?.tag as Int
                    }
                } catch (ex: Exception) { }
                if (dragView != null) {
                    val dragFrame = Rect(dragView!!.left, dragView!!.top, dragView!!.right, dragView!!.bottom)
                    // currently number of empty slots. Positive result indicates to center the child items by doing a
                    // negative offset.
                    val xOffset = computeOffsetX()
                    // currently 0 or size+padding if second row is empty
                    val yOffset = computeOffsetY()
                    // find the index to move the empty slot into
                    var moveEmptyToPos = -1
                    val ri = cellRects.indices.iterator()
                    while (ri.hasNext()) {
                        val i = ri.nextInt()
                        val cellRect = cellRects[i]
                        // header is not a movable item.
                        var isHeader = false
                        for (iv in headerViews) {
                            if (iv.tag as Int == i) {
                                isHeader = true
                            }
                        }

                        // visual position of each item to the grid
                        val gridBounds = Rect(cellRect.left - xOffset, cellRect.top - yOffset, cellRect.right - xOffset, cellRect.bottom - yOffset)
                        // When Rect.intersect returns true it shrinks dragFrame to the overlap, so
                        // later cells are tested against that smaller frame.
                        if (isHeader && dragFrame.intersect(gridBounds)) {
                            startShake(findChildByTag(i))
                        } else if (dragFrame.intersect(gridBounds) && !isHeader) {
                            // The first non-header cell the dragged view overlaps wins. Header
                            // cells only shake.
                            moveEmptyToPos = i
                            break
                        }
                    }
                    if (moveEmptyToPos != -1) {
                        val child = findChildByTag(moveEmptyToPos)
                        if (child != null) {
                            if (dragIndex != moveEmptyToPos) {
                                // swap the dragged item content with the one at the move position
                                if (dragListener != null) {
                                    // offsets to fix indices
                                    val offset = computeEmptySlots()
                                    // indices to swap
                                    val moveTo = moveEmptyToPos - offset
                                    val draggedFrom = dragIndex - offset
                                    dropIndex = moveTo
                                    val actionListener = (dragListener as HorizontalPhotosHolder).photosView.actionListener
                                    if (actionListener != null) {
                                        val selectionStore = (actionListener as PhotosFragmentWrapper).fragment.photosViewModel.selectionStore
                                        if (moveTo > -1) {
                                            val selectedPhotos = selectionStore.selectedPhotos
                                            if (moveTo < selectedPhotos.size && draggedFrom > -1 && draggedFrom < selectedPhotos.size) {
                                                val source = selectedPhotos[moveTo]
                                                val destination = selectedPhotos[draggedFrom]
                                                // A new list is built and assigned back instead of
                                                // swapping in place, so the store receives a fresh
                                                // selectedPhotos value.
                                                val dest = ArrayList<Photo>(selectedPhotos.size)
                                                var counter = 0
                                                for (p in selectedPhotos) {
                                                    val replacement = if (counter == moveTo) {
                                                        destination
                                                    } else if (counter == draggedFrom) {
                                                        source
                                                    } else {
                                                        p
                                                    }
                                                    dest.add(replacement)
                                                    counter++
                                                }
                                                selectionStore.selectedPhotos = dest
                                            }
                                        }
                                    }
                                }

                                // swap tags
                                child.tag = dragView?.tag
                                dragView?.tag = moveEmptyToPos
                                dragIndex = moveEmptyToPos
                            }
                        }
                    }
                }
                requestLayout()
            }
            MotionEvent.ACTION_UP -> run {
                try {
                    if (dragListener != null) {
                        // The cast throws when no view is being dragged, so the scroll view is
                        // told to stop intercepting only when a drag is released.
                        val tag = dragView?.tag as Int
                        ((dragListener as HorizontalPhotosHolder).photosView.binding.scrollView as HorizontalScrollView)
                                .requestDisallowInterceptTouchEvent(true)
                    }
                } catch (ex: Exception) {
                }
                if (dragView != null) {
                    draggedAttached = false
                    dragIndex = -1
                    // This consumes the click that would otherwise fire on the view whose long
                    // press started the drag.
                    suppressClick = true
                }
                invalidate()
                // trigger the layout
                requestLayout()
                // A second layout pass is posted 100 ms after release.
                Handler(Looper.getMainLooper()).postDelayed({
                    // the drag ends: the slots lay the dragged view out again
                    dragView = null
                    requestLayout()
                }, 100)
            }
            else -> {
            }
        }
        requestLayout()
        return result
    }

    /**
     * @see android.view.ViewGroup.onLayout
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val n = childCount
        for (i in 0 until n) {
            val child = getChildAt(i)
            // hidden children are not laid out
            if (child.visibility == View.GONE) {
                continue
            }
            // the dragged view is laid out separately
            if ((child === dragView)) {
                continue
            }
            // Children are placed by their tag, not by child index. A tag outside cellRects leaves
            // the child where it was.
            val index = child.tag as Int
            if (index < 0 || index >= cellRects.size) {
                continue
            }
            val cell = cellRects[index]

            // shift children to the center
            val xOffset = computeOffsetX()
            // shift from bottom to top
            val yOffset = computeOffsetY()
            var left = cell.left - xOffset
            var right = cell.right - xOffset
            var top = cell.top - yOffset
            var bottom = cell.bottom - yOffset
            // With a single child the vertical offset is undone here, so computeOffsetY then only
            // reduces the measured height.
            if (childCount == 1) {
                // accommodate for first row when second is not filled
                top = cell.top
                bottom = cell.bottom
            }
            child.layout(left, top, right, bottom)
        }

        // dropped child should be at index dropIndex
        if ((dragView != null)) {
            val layoutParams = dragView!!.layoutParams
            if (!draggedAttached) {
                if (dropIndex == -1) {
                    // After detaching, childCount has dropped by one, so index childCount - 1 puts
                    // the dragged view just before the last child, normally the header.
                    detachViewFromParent(dragView)
                    attachViewToParent(dragView, childCount - 1, layoutParams)
                } else {
                    detachViewFromParent(dragView)
                    attachViewToParent(dragView, dropIndex, layoutParams)
                }
                // reset
                dropIndex = -1
                draggedAttached = true
            }

            // The dragged view is centred on the last touch point. With itemSize 100, childPadding
            // 10 and a touch at (250, 80), it spans 200..290 by 30..120.
            var top = touchY - itemSize / 2
            val bottom = top + itemSize - childPadding
            var left = touchX - itemSize / 2
            val right = left + itemSize - childPadding
            dragView!!.layout(left, top, right, bottom)
        }
    }

    override fun onLongClick(v: View): Boolean {
        try {
            // Only one drag at a time. A long press during a drag is ignored.
            if (dragIndex != -1) {
                return false
            }
            if (headerViews.contains(v)) {
                startShake(v)
                return false
            }
            dragIndex = v.tag as Int
            dragView = v
            draggedAttached = false
            try {
                if (dragListener != null) {
                    // when drag and dropping ignore scroll changes
                    ((dragListener as HorizontalPhotosHolder).photosView.binding.scrollView as HorizontalScrollView)
                            .requestDisallowInterceptTouchEvent(true)
                }
            } catch (ex: Exception) {
            }

            // will trigger onLayout() after this function returns
            requestLayout()
        } catch (t: Exception) {
        }
        // Returning false leaves the long click unconsumed.
        return false
    }

    /**
     * Measure the view and its content to determine the measured width and the measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = paddingLeft + paddingRight
        var height = paddingTop + paddingBottom

        // ignore the width and height specs. Use the computed ones
        var i: Int
        // With 3 columns, itemSize 100 and childPadding 10, the content width is 300 + 20 = 320
        // plus horizontal padding.
        width += columns * itemSize + (if (columns - 1 < 0) 0 else columns - 1) * childPadding
        i = rows
        height += i * itemSize + (if (i - 1 < 0) 0 else i - 1) * childPadding
        // Every child is measured as an exact itemSize square, whatever it asks for.
        val widthSpecRaw = View.MeasureSpec.makeMeasureSpec(itemSize, View.MeasureSpec.EXACTLY)
        val heightSpecRaw = View.MeasureSpec.makeMeasureSpec(itemSize, View.MeasureSpec.EXACTLY)
        measureChildren(widthSpecRaw, heightSpecRaw)

        // compute the cell rectangles
        val emptyCells = rows * columns
        cellRects = LinkedList()
        i = 0
        // The loop is inclusive, so it builds rows * columns + 1 cell rects, one more than the
        // grid holds. This matches hasCapacity letting childCount reach capacity before one more
        // add.
        while (i <= emptyCells) {
            var top: Int
            val left: Int
            if (rows > 1) {
                // even indices go to the top row, odd indices to the bottom row
                if ((i % 2) == 0) {
                    // top row
                    top = paddingTop
                    // compute the left
                    left = if ((i == 0)) paddingLeft else paddingLeft + i / 2 * (itemSize + childPadding)
                } else {
                    // bottom row
                    top = paddingTop + itemSize + childPadding
                    // Odd index i shares its column with i - 1. With itemSize 100 and childPadding
                    // 10, i = 3 gives from = 2 and a left of 100 + 10 = 110.
                    val from = if (i - 1 < 0) 0 else i - 1
                    val index = from / 2 * (itemSize + childPadding)
                    left = paddingLeft + index
                }
            } else {
                // row
                top = paddingTop + childPadding
                // compute the left
                left = paddingLeft + i * itemSize + childPadding
            }

            // size computed to be the width of a single child
            val right = left + itemSize - childPadding
            val bottom = top + itemSize - childPadding
            val cellRect = Rect(left, top, right, bottom)
            cellRects.add(cellRect)
            i += 1
        }

        // reassign tags, so that if child views are added/removed the ordering is correct
        if (!tagsAssigned) {
            tagsAssigned = true
            // Tags start at the empty-slot count, so child i gets tag emptySlots + i and sits in
            // the right-hand cells. The loop runs until the tag reaches rows * columns, and
            // getChildAt returns null past the last child, hence the safe call.
            var tag = computeEmptySlots()
            i = 0
            val end = rows * columns
            if (tag <= end) {
                while (true) {
                    val child = getChildAt(i)
                    child?.tag = tag
                    if (tag == end) {
                        break
                    }
                    tag++
                    i++
                }
            }
        }
        val lit = childCount
        i = 0
        while (i < lit) {
            val child = getChildAt(i)
            // Listeners are set on every measure so that children added later also receive click
            // and long click.
            child?.setOnClickListener(this)
            child?.setOnLongClickListener(this)
            i++
        }

        // the view's final width and height
        // ignore the initial width and height specification
        setMeasuredDimension(width - computeOffsetX(), height - computeOffsetY())
    }

    /**
     * Set the listener that is notified when the user drags items.
     * @param listener drag listener
     */
    fun setDragListener(listener: DragListener?) {
        dragListener = listener
    }

    /**
     * Set the number of columns for this layout
     * @param columns number of columns
     */
    fun setColumns(columns: Int) {
        // A new column count changes the cell indices, so tags and drag state are reset.
        tagsAssigned = false
        dragView = null
        draggedAttached = false
        dragIndex = -1
        this.columns = columns
        requestLayout()
    }

    /**
     * Set the child dimension. Each child will be placed in a constant-size
     * box determined by its children padding and child size.
     * @param size size of the child in pixels
     */
    fun setItemSize(size: Int) {
        itemSize = size
        invalidate()
    }

    override fun removeView(view: View) {
        // Locked views cannot be removed.
        if (lockedViews.contains(view)) {
            return
        }
        tagsAssigned = false
        dragView = null
        draggedAttached = false
        dragIndex = -1
        reattachHeader()
        super.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        val view = getChildAt(index)
        if (view == null || lockedViews.contains(view)) {
            return
        }
        tagsAssigned = false
        dragView = null
        draggedAttached = false
        dragIndex = -1
        reattachHeader()
        // This calls ViewGroup.removeView directly, so the locked check above is the only one
        // applied.
        super.removeView(view)
    }

    /**
     * Set the header view for this layout.
     * @param header new header.
     */
    fun setHeader(header: View) {
        this.header = header
        // Earlier headers stay in headerViews and keep acting as non-movable cells.
        headerViews.add(header)
    }

    /**
     * Set the listener that will receive notification when item clicks happen.
     * @param itemClickListener new item click listener.
     */
    fun setOnItemClickedListener(itemClickListener: OnItemClickedListener?) {
        this.itemClickListener = itemClickListener
    }
}
