/*
 * Lays out a fixed grid of rows × columns square slots and lets the user reorder children by
 * dragging after a long press. Each child's Int tag is its slot index. onMeasure assigns the tags
 * once so that the children fill the last slots, and both the measured size and every child's
 * position are shifted left by the width of the empty leading slots. A long click marks the
 * dragged view. onInterceptTouchEvent then follows the finger, swaps tags with the child under it
 * and swaps the matching entries in the photo list it reaches through the drag listener. onLayout
 * draws the dragged view under the finger. Adding a view, removing one or changing the column
 * count resets the tags and the drag state, while header views cannot be dragged and only shake.
 */
package com.peldarex.android.core.customviews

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
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import acceptoffer.ActivityActionConsumer
import app.ui.binding3.MultiLayoutBinding
import databinding.ImageContainerBinding
import android.widget.TextView
import app.inbox.EventDispatcher
import app.resources3.AnimationRes
import app.resources3.AppModule
import app.resources3.DragDropAnimationListener
import app.resources3.DrawableResources
import com.peldarex.android.R.styleable as StyleableResources

import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.listing.photos.PhotosFragment
import com.peldarex.android.core.common.entity.photos.Photo

import java.util.HashSet
import java.util.LinkedList

import reviews.ReviewActionConsumer

/**
 * Handles the click and long click of every child itself; onMeasure registers it as the listener
 * on each child.
 */
class DragDropHorizontalLayout : ViewGroup, View.OnLongClickListener, View.OnClickListener {
    private var columns = 1
    private var rows = 1
    private var childPadding = 0
    /**
     * Views that cannot be dragged or dropped onto: a drag over their slot shakes them instead of
     * swapping.
     */
    internal val headerViews: MutableSet<View> = HashSet()
    private var childSize = 0
    /**
     * One rect per slot, rebuilt on every measure pass, indexed by a child's tag and not yet
     * shifted by getXOffset.
     */
    private var itemRects: MutableList<Rect> = LinkedList()
    private var dragListener: EventDispatcher? = null
    private var itemClickListener: AppModule? = null
    /**
     * Views that removeView and removeViewAt leave in place, and that shake with
     * shakeDisabledAnimation unless they are the header.
     */
    internal val fixedViews: MutableSet<View?> = HashSet()
    private var headerView: View? = null
    private var isDragAttached = false
    private var touchX = 0
    private var touchY = 0
    /**
     * Slot tag of the view being dragged, or -1 when no drag is running; onLongClick refuses a new
     * drag while it is set.
     */
    private var draggedIndex = -1
    /**
     * Photo-list index of the last swap, or -1; onLayout reattaches the dragged view at this child
     * index and then resets it to -1.
     */
    private var targetIndex = -1
    /**
     * Stays set for 100 ms after release, so that onLayout can still reattach the dragged view and
     * re-sort the children.
     */
    internal var draggedView: View? = null
    /**
     * False until onMeasure has tagged the children; adding through addView(child), removing a
     * view or calling setColumns clears it so the tags are recomputed.
     */
    private var tagsAssigned = false
    /**
     * Set by an ACTION_UP release, so the click that follows a drag is swallowed once.
     */
    private var suppressClick = false
    internal var dimmedAnimation: AlphaAnimation? = null
    internal var normalAnimation: AlphaAnimation? = null
    private var shakeAnimation: Animation? = null
    /**
     * Set when a shake starts; while it is true, startShake does nothing.
     */
    var animating = false
    internal var shakeDisabledAnimation: Animation? = null

    constructor(context: Context?) : super(context) {
        initAnimations()
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        val a =
            getContext().obtainStyledAttributes(attrs, StyleableResources.DragDropHorizontalLayout)
        rows = a.getInt(StyleableResources.DragDropHorizontalLayout_rows, rows)
        columns = a.getInt(StyleableResources.DragDropHorizontalLayout_columns, columns)
        childPadding =
            a.getDimensionPixelSize(StyleableResources.DragDropHorizontalLayout_childPadding, childPadding)
        // Without this attribute the slot size stays -1 until setItemSize is called.
        childSize = a.getDimensionPixelSize(StyleableResources.DragDropHorizontalLayout_childSize, -1)
        a.recycle()
        initAnimations()
    }

    private fun initAnimations() {
        // Zero-duration alpha animations with fillAfter hold a view at half or at full opacity.
        dimmedAnimation = AlphaAnimation(0.5f, 0.5f).apply {
            duration = 0
            fillAfter = true
        }
        normalAnimation = AlphaAnimation(1f, 1f).apply {
            duration = 0
            fillAfter = true
        }
        shakeAnimation = AnimationUtils.loadAnimation(context, AnimationRes.shake)
        shakeDisabledAnimation = AnimationUtils.loadAnimation(context, AnimationRes.shake_disable)
    }

    /**
     * Checked before a view is added, and the header counts as a child. With 2 rows and 3 columns,
     * six children still pass, so a seventh is added and an eighth is refused.
     */
    private fun isWithinCapacity(): Boolean {
        val popularPlaceholdersCount = columns * rows
        return (popularPlaceholdersCount >= childCount)
    }

    fun setDragListener(listener: EventDispatcher?) {
        dragListener = listener
    }

    /**
     * Only this overload resets the tags and the drag state and moves the header last; the others
     * only check capacity. The header is hidden when the grid was already full before this child.
     */
    override fun addView(child: View) {
        if (!isWithinCapacity()) return

        tagsAssigned = false
        draggedView = null
        isDragAttached = false
        draggedIndex = -1
        headerView?.apply {
            if (childCount >= rows * columns) visibility = GONE
            else visibility = VISIBLE
        }
        super.addView(child)
        moveHeaderToEnd()
    }

    override fun addView(child: View, index: Int) {
        if (!isWithinCapacity()) return

        super.addView(child, index)
    }

    override fun addView(child: View, params: LayoutParams) {
        if (!isWithinCapacity()) return

        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        if (!isWithinCapacity()) return

        super.addView(child, index, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (!isWithinCapacity()) return

        super.addView(child, width, height)
    }

    /**
     * Width to take off the left: one slot width for each empty slot on a single row, or for each
     * empty column with several rows. With childSize 100, childPadding 10, one row of 5 and 3
     * children, the offset is 110 × 2 = 220.
     */
    private fun getXOffset(): Int {
        return (childSize + childPadding) * (if (rows == 1) getEmptySlots() else getEmptySlots() / 2)
    }

    /**
     * Number of leading slots with no child, never negative. For example, 2 rows × 3 columns with
     * 3 children gives 3, which is rounded down to 2, so exactly one column is left empty.
     */
    private fun getEmptySlots(): Int {
        return if (rows == 1) {
            val popularPlaceholdersCount = columns * rows
            val emptySlots = popularPlaceholdersCount - childCount
            if (emptySlots >= 0) emptySlots else 0
        } else {
            var emptySlots = columns * rows - childCount
            // With several rows an odd count is rounded down to an even one
            if ((emptySlots - 1) % 2 == 0) emptySlots--
            if (emptySlots >= 0) emptySlots else 0
        }
    }

    /**
     * With two rows and a single child, the measured height loses one row, and onLayout leaves
     * that lone child's top unshifted.
     */
    private fun getSingleChildOffset(): Int {
        return if (rows == 2 && childCount == 1) {
            childSize + childPadding
        } else
            0
    }

    /**
     * Linear search for the child whose Int tag equals the slot; a child without an Int tag makes
     * the cast throw.
     */
    private fun findViewByTag(position: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag as Int == position) return child
        }
        return null
    }

    /**
     * Tracks the drag here and returns super's result, so the children keep receiving the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                touchX = ev.x.toInt()
                touchY = ev.y.toInt()
                try {
                    if (dragListener != null) {
                        // Throws for a missing or non-Int tag
                        val position = draggedView?.tag as Int
                    }
                } catch (e: Exception) {
                }
                draggedView?.apply {
                    // Current bounds of the dragged view, which onLayout places under the finger.
                    val draggedItemRect = Rect(left, top, right, bottom)
                    val xOffset = getXOffset()
                    val singleChildOffset = getSingleChildOffset()
                    // Finds the first slot whose on-screen rect, shifted the way onLayout shifts
                    // children, overlaps the dragged view. A header's slot shakes the header and
                    // is never chosen, so the result is -1 if nothing else overlaps.
                    val swapIndex =
                        itemRects.indices.firstOrNull {
                            // Rect.intersects leaves draggedItemRect whole, so each slot is
                            // tested against the full dragged rect.
                            val viewRect = itemRects[it]
                            var isFixed = false
                            headerViews.forEach { view ->
                                if (view.parent == this@DragDropHorizontalLayout && view.tag == it) {
                                    isFixed = true
                                }
                            }
                            val realRect = Rect(
                                viewRect.left - xOffset, viewRect.top - singleChildOffset,
                                viewRect.right - xOffset, viewRect.bottom - singleChildOffset
                            )
                            if (isFixed && Rect.intersects(draggedItemRect, realRect)) {
                                startShake(findViewByTag(it))
                                false
                            } else if (Rect.intersects(draggedItemRect, realRect) && !isFixed) {
                                true
                            } else
                                false
                        } ?: -1
                    if (swapIndex != -1) {
                        val swappableView = findViewByTag(swapIndex)
                        if (swappableView != null && draggedIndex != swapIndex) {
                            dragListener?.let {
                                // Slot indices count the empty leading slots, so they are turned
                                // into photo indices. With 2 empty slots, moving from slot 4 to
                                // slot 3 swaps photos 2 and 1.
                                val emptySlots = getEmptySlots()
                                val targetIndex = swapIndex - emptySlots
                                val source = draggedIndex - emptySlots
                                this@DragDropHorizontalLayout.targetIndex = targetIndex
                                dragListener?.let {
                                    val actionListener =
                                        ((dragListener as EventDispatcher).target as HorizontalPhotosView).onActionListener
                                    if (actionListener != null) {
                                        val photosDispatcher =
                                            ((actionListener as ReviewActionConsumer).target as PhotosFragment).photosViewModel.photoStore
                                        val photos = photosDispatcher.target as List<Photo>
                                        val populatedPlaceholdersSize = photos.size
                                        // The swap happens only when both indices fall inside the
                                        // photo list; the store then receives a new list with the
                                        // two photos exchanged.
                                        if (targetIndex > -1 && targetIndex < populatedPlaceholdersSize && source > -1 && source < populatedPlaceholdersSize) {
                                            val targetPhoto = photos[targetIndex]
                                            val photo = photos[source];
                                            photosDispatcher.target = photos.mapIndexed { index, photo1 ->
                                                if (index == targetIndex) {
                                                    photo
                                                } else if (index == source)
                                                    targetPhoto
                                                else
                                                    photo1
                                            }
                                        }
                                    }
                                }
                            }


                            // The two views trade tags, so the next layout puts the displaced view
                            // into the dragged view's old slot while the dragged view owns the new
                            // slot.
                            val spaceTag = draggedView?.tag
                            swappableView.tag = spaceTag
                            draggedView?.tag = swapIndex
                            draggedIndex = swapIndex
                        }
                    }
                }
                requestLayout()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                try {
                    dragListener?.let {
                        // Throws for a missing or non-Int tag
                        val position = draggedView?.tag as Int
                        (((dragListener as EventDispatcher).target as HorizontalPhotosView).binding.fourthView as HorizontalScrollView).requestDisallowInterceptTouchEvent(
                            false
                        )
                    }
                } catch (e: Exception) {
                }
                // Clearing isDragAttached and draggedIndex makes the next onLayout reattach the
                // dragged view and sort all children by tag.
                draggedView?.apply {
                    isDragAttached = false
                    draggedIndex = -1
                    suppressClick = ev.action == MotionEvent.ACTION_UP
                }
                invalidate()
                requestLayout()
                // 100 ms after the release the drag ends: the slots lay the dragged view out again
                (Handler(Looper.getMainLooper())).postDelayed({ draggedView = null; requestLayout() }, 100)
            }
        }
        // Asks for a new layout on every event this method sees, not only during a drag.
        requestLayout()
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        // Full grid size: childSize per slot, plus childPadding between neighbours and the view's
        // own padding. The empty-slot offsets are subtracted in setMeasuredDimension.
        val containerWidth = (childSize * columns) + (childPadding * (columns - 1).coerceAtLeast(0)) + horizontalPadding
        val containerHeight = (childSize * rows) + (childPadding * (rows - 1).coerceAtLeast(0)) + verticalPadding

        val childWidthSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        measureChildren(childWidthSpec, childHeightSpec)

        val itemCount = rows * columns
        itemRects = LinkedList()

        // Builds itemCount + 1 rects, for slots 0 through rows × columns.
        for (i in 0..itemCount) {
            var left: Int
            var top: Int

            if (rows > 1) {
                // With several rows the slots run down the columns: even slots are on the top row,
                // odd ones on the bottom row, and both are in column i / 2. With childSize 100 and
                // childPadding 10, slot 2 has left 110 on the top row and slot 3 has left 110 one
                // row lower (top + 110).
                if (i % 2 == 0) {
                    top = paddingTop
                    left = if (i == 0)
                        paddingLeft
                    else
                        (i / 2) * childSize + (childPadding * (i / 2)) + paddingLeft
                } else {
                    top = paddingTop + childSize + childPadding
                    left =
                        ((i - 1).coerceAtLeast(0) / 2) * childSize + (childPadding * ((i - 1).coerceAtLeast(0) / 2)) + paddingLeft
                }
            } else {
                // Single-row example: with childSize 100 and childPadding 10, slot 2 gets left 210
                // and right 300, since every rect is childSize - childPadding wide.
                top = paddingTop + childPadding
                left = (childSize * i) + childPadding + paddingLeft
            }

            itemRects.add(Rect(left, top, left + childSize - childPadding, top + childSize - childPadding))
        }

        // Tags the children in child order with consecutive slots, starting at the first non-empty
        // slot. With one row of 3 and 2 children, emptySlots is 1, so the children get tags 1 and
        // 2. getChildAt returns null past the last child, so the extra passes up to rows × columns
        // tag nothing.
        if (!tagsAssigned) {
            tagsAssigned = true
            var emptySlots = getEmptySlots()
            if (emptySlots <= columns * rows) {
                var i = 0
                do {
                    getChildAt(i++)?.apply {
                        tag = emptySlots
                    }
                } while (emptySlots++ != columns * rows)
            }
        }
        // Runs on every measure pass, so children added since the last pass also get this layout
        // as their click and long-click listener.
        for(i in 0 until childCount) {
            val view: View? = getChildAt(i)
            if (view != null) {
                view.setOnClickListener(this)
                view.setOnLongClickListener(this)
            }
        }
        setMeasuredDimension(
            containerWidth - getXOffset(),
            containerHeight - getSingleChildOffset()
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Places each visible child in the slot its tag names, shifted left by getXOffset and up
        // by getSingleChildOffset. The dragged view and tags outside itemRects are skipped.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                if (child === draggedView)
                    continue
                val position = child.tag as Int
                if (position < 0 || position >= itemRects.size)
                    continue
                val rect = itemRects[position]
                val xOffset = getXOffset()
                val singleChildOffset = getSingleChildOffset()
                var top = rect.top - singleChildOffset
                var bottom = rect.bottom - singleChildOffset
                if (childCount == 1) {
                    top = rect.top
                    bottom = rect.bottom
                }
                child.layout(
                    rect.left - xOffset, top,
                    rect.right - xOffset, bottom
                )

            }
        }

        draggedView?.apply {
            if (!isDragAttached) {
                detachViewFromParent(this)
                val params = layoutParams
                // The index is taken after detaching, so childCount - 1 puts the dragged view just
                // before the current last child.
                if (targetIndex == -1)
                    attachViewToParent(this, childCount - 1, params)
                else
                    attachViewToParent(this, targetIndex, params)
                targetIndex = -1
                isDragAttached = true
                // Once released, the children take the order of their slots (the photos' order), so that a child's index is its photo's.
                if (draggedIndex == -1) (0 until childCount).map { getChildAt(it) }.sortedBy { it.tag as Int }
                    .forEach { detachViewFromParent(it); attachViewToParent(it, childCount, it.layoutParams) }
            }
            // Centres the dragged view on the last touch point, sized childSize - childPadding
            // square like a slot.
            val top = touchY - (childSize / 2)
            val left = touchX - (childSize / 2)
            layout(
                left,
                top,
                left + childSize - childPadding,
                top + childSize - childPadding
            )

        }
    }

    /**
     * Starts a drag on the pressed view unless one is already running; headers shake instead. It
     * stops the horizontal scroll view from intercepting touches and returns false on every path.
     */
    override fun onLongClick(v: View): Boolean {
        try {
            if (draggedIndex != -1)
                return false
            else if (headerViews.contains(v)) {
                startShake(v)
                return false
            }
            v.apply {
                draggedIndex = tag as Int
                draggedView = this
                isDragAttached = false
                try {
                    dragListener?.let {
                        ((((dragListener as EventDispatcher).target as HorizontalPhotosView).binding.fourthView as HorizontalScrollView).requestDisallowInterceptTouchEvent(
                            true
                        ))
                    }
                } catch (e: Exception) {
                }

            }
            requestLayout()
        } catch (e: Exception) {

        }
        return false
    }

    override fun removeView(view: View) {
        // Fixed views are never removed
        if (fixedViews.contains(view)) return

        // Ensure child positions are recalculated after removal
        tagsAssigned = false
        draggedView = null
        isDragAttached = false
        draggedIndex = -1

        // Keep the header as the last child
        moveHeaderToEnd()

        super.removeView(view)
    }

    /**
     * Same steps as removeView, but by index; an index without a child, or a fixed view, is left
     * alone.
     */
    override fun removeViewAt(index: Int) {
        val view = getChildAt(index)
        if (view != null && !fixedViews.contains(view)) {
            // Reset drag state so child positions are reassigned
            tagsAssigned = false
            draggedView = null
            isDragAttached = false
            draggedIndex = -1

            // Keep the header as the last child
            moveHeaderToEnd()

            super.removeView(view)
        }
    }

    /**
     * Changes only the geometry; the children keep their tags.
     */
    fun setItemSize(size: Int) {
        childSize = size
        requestLayout()
        invalidate()
    }

    /**
     * The header is also put into headerViews, so it cannot be dragged and it shakes when a drag
     * passes over its slot.
     */
    fun setHeader(view: View) {
        headerView = view
        headerViews.add(view)
    }

    fun setOnItemClickedListener(listener: AppModule?) {
        itemClickListener = listener
    }

    /**
     * Sets the number of columns and resets the drag state, so child positions
     * are reassigned on the next measure pass.
     */
    fun setColumns(columns: Int) {
        this.tagsAssigned = false
        this.draggedView = null
        this.isDragAttached = false
        this.draggedIndex = -1
        this.columns = columns
        requestLayout()
        invalidate()
    }

    /**
     * Detaching and then reattaching at childCount, which is counted after the detach, makes the
     * header the last child.
     */
    private fun moveHeaderToEnd() {
        headerView?.apply {
            detachViewFromParent(this)
            attachViewToParent(this, childCount, this.layoutParams)
        }
    }

    /**
     * Ignores the first click after a drag is released. A click on the header resets its container
     * background to the add-photo placeholder, hides the third view's text and has the photos view
     * model check its limits.
     */
    override fun onClick(view: View) {
        if (suppressClick) {
            suppressClick = false
            return
        }
        try {
            if (view == headerView) {
                itemClickListener?.apply {
                    val photosView = (itemClickListener as ActivityActionConsumer).target as HorizontalPhotosView
                    val headerBinding = photosView.header.delegate as ImageContainerBinding
                    (headerBinding.container as RelativeLayout).background = ContextCompat.getDrawable(
                        headerBinding.root.context,
                        DrawableResources.photo_add_placeholder
                    )
                    (photosView.binding.thirdView as TextView).visibility = INVISIBLE
                    photosView.onActionListener?.apply {
                        ((this as ReviewActionConsumer).target as PhotosFragment).photosViewModel.checkLimits()
                    }


                }

            } else if (!fixedViews.contains(view)) {
                for (i in 0 until childCount) {
                    if (getChildAt(i) == view) {

                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the disabled shake for fixed views other than the header and the normal shake for
     * everything else. animating is set before the animation starts, which blocks further shakes
     * until it is cleared.
     */
    private fun startShake(view: View?) {
        if (animating) return
        var animation: Animation? = null
        if (fixedViews.contains(view) && view != headerView) {
            animation = shakeDisabledAnimation
        } else {
            animation = shakeAnimation
        }
        animating = true
        animation?.setAnimationListener(DragDropAnimationListener(this, animation, view))
        view?.startAnimation(animation)
    }
}
