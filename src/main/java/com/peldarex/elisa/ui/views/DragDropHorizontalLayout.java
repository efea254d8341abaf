/*
 * Lays out child views in a grid of rows by columns equal-sized slots and lets the user reorder
 * them by long-press and drag. Each child's tag holds its slot number: onMeasure rebuilds the slot
 * rectangles, assignTags renumbers children after a structural change so the occupied slots come
 * last, and onLayout places each child at its slot, shifted left past the empty ones. A long click
 * marks the dragged view, which onLayout then centres under the last touch point, and
 * onInterceptTouchEvent swaps tags with the child it overlaps and tells the DragListener. Header
 * views cannot be dragged or dropped onto; removeView and removeViewAt keep unremovable views, and
 * non-header ones are dimmed.
 */
package com.peldarex.elisa.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldarex.android.R;
import com.peldarex.elisa.ui.views.horizontalphotoview.model.HorizontalPhotoItem;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DragDropHorizontalLayout extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    private int columns = 1;
    private int rows = 1;
    private List<Rect> slotRects;
    /**
     * Views that cannot start a drag and that findDropSlot refuses as a target while they are
     * children; the header and pinned items go here.
     */
    private Set<View> headerViews;
    private Set<View> unremovableViews;

    private int childSize = 0;
    private int childPadding = 0;

    private int touchX;
    private int touchY;

    /**
     * Slot tag of the view being dragged, or -1 when no drag is running; any other value makes
     * onLongClick ignore new presses.
     */
    private int draggedIndex = -1;
    /**
     * Child index at which the next layout reattaches the dragged view; -1 means just before the
     * last child, and onLayout resets it after using it.
     */
    private int dropIndex = -1;
    private View draggedView;
    private boolean draggedAttached;
    /**
     * Keeps assignTags from renumbering children on every measure; adding, removing, or changing
     * rows or columns clears it.
     */
    private boolean slotsAssigned;
    private View header;

    private DragListener dragListener;
    private OnItemClickedListener itemClickedListener;

    private Animation shakeAnimation;
    private Animation shakeDisableAnimation;
    private Animation dimAnimation;
    private Animation restoreAnimation;

    /**
     * Set when a drag ends with ACTION_UP, so that the click delivered for the same press is
     * dropped once.
     */
    private boolean clickSuppressed;
    private boolean animating;

    public interface OnItemClickedListener {
        void onItemClicked();
    }

    public interface DragListener {
        void onDragStart();

        void onDragEnd();

        void onItemMoved(int from, int to);
    }

    public DragDropHorizontalLayout(Context context) {
        super(context);
        this.slotRects = new LinkedList<>();
        this.headerViews = new HashSet<>();
        this.unremovableViews = new HashSet<>();
        this.draggedIndex = -1;
        this.draggedAttached = false;
        this.slotsAssigned = false;
        this.header = null;
        clickSuppressed = false;
        animating = false;

        initAnimations();
    }

    public DragDropHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.slotRects = new LinkedList<>();
        this.headerViews = new HashSet<>();
        this.unremovableViews = new HashSet<>();
        this.draggedIndex = -1;
        this.draggedAttached = false;
        this.slotsAssigned = false;
        this.header = null;
        clickSuppressed = false;
        animating = false;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragDropHorizontalLayout);
        rows = typedArray.getInt(R.styleable.DragDropHorizontalLayout_rows, rows);
        columns = typedArray.getInt(R.styleable.DragDropHorizontalLayout_columns, columns);
        childPadding = typedArray.getDimensionPixelSize(R.styleable.DragDropHorizontalLayout_childPadding, childPadding);
        childSize = typedArray.getDimensionPixelSize(R.styleable.DragDropHorizontalLayout_childSize, -1);
        typedArray.recycle();

        initAnimations();
    }

    /**
     * The dim and restore animations have zero duration and fill after, so they act as lasting 50%
     * and 100% opacity states rather than visible motion.
     */
    private void initAnimations() {
        dimAnimation = new AlphaAnimation(.5f, .5f);
        dimAnimation.setDuration(0);
        dimAnimation.setFillAfter(true);

        restoreAnimation = new AlphaAnimation(1f, 1f);
        restoreAnimation.setDuration(0);
        restoreAnimation.setFillAfter(true);

        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        shakeDisableAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_disable);
    }

    public void setHeader(View header) {
        this.header = header;
        headerViews.add(this.header);
    }

    /**
     * Counts the leading slots left unused; with two rows the count is rounded up to even, so
     * whole columns stay empty. Example: 2 rows, 3 columns, 2 children gives 6 - 2 - 1 = 3,
     * rounded to 4; one row of 5 with 3 children gives 2.
     */
    private int getEmptySlotCount() {
        int totalSlotCount = rows * columns;
        if (rows == 1) {
            return Math.max(totalSlotCount - getChildCount(), 0);
        } else {
            int rowSlotCount = totalSlotCount - getChildCount() - 1;
                       return Math.max(rowSlotCount % 2 != 0 ? rowSlotCount + 1 : rowSlotCount, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE || child == draggedView) {
                continue;
            }

            // The tag is the slot number set by assignTags or by a swap; a child without an
            // Integer tag fails this unboxing cast.
            int slot = (int) child.getTag();
            if (slot >= 0 && slot < slotRects.size()) {
                Rect rect = slotRects.get(slot);

                int offsetX = getLeftOffset();
                int offsetY = rows == 2 && getChildCount() == 1 ? childSize + childPadding : 0;

                int childLeft = rect.left - offsetX;
                int childRight = rect.right - offsetX;
                int childTop = rect.top - offsetY;
                int childBot = rect.bottom - offsetY;

                // With a single child the vertical shift is not applied, so the child keeps its
                // slot's top and bottom.
                if (getChildCount() == 1) {
                    childTop = rect.top;
                    childBot = rect.bottom;
                }

                child.layout(childLeft, childTop, childRight, childBot);
            }
        }

        if (draggedView != null) {

            // Detaching and reattaching changes the dragged view's child index once per drag step:
            // with no pending dropIndex it goes just before the current last child, otherwise to
            // dropIndex, which is then cleared.
            if (!draggedAttached) {
                detachViewFromParent(draggedView);

                ViewGroup.LayoutParams params = draggedView.getLayoutParams();
                if (dropIndex == -1) {
                    attachViewToParent(draggedView, getChildCount() - 1, params);
                } else {
                    attachViewToParent(draggedView, dropIndex, params);
                    dropIndex = -1;
                }
                draggedAttached = true;
            }

            // The dragged view is centred on the last touch point and sized like a slot, childSize
            // minus childPadding on each side.
            int top = touchY - childSize / 2;
            int left = touchX - childSize / 2;
            int right = left + childSize - childPadding;
            int bottom = top + childSize - childPadding;
            draggedView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getPaddingLeft() + getPaddingRight() + (childSize * columns) + (childPadding * (Math.max(columns - 1, 0)));
        int desiredHeight = getPaddingTop() + getPaddingBottom() + (childSize * rows) + (childPadding * Math.max(rows - 1, 0));

        int childWidth = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);

        measureChildren(childWidth, childWidth);

        int totalSlotCount = rows * columns;
        slotRects = new LinkedList<>();
        // Builds rows * columns + 1 rectangles, indices 0 through rows * columns, matching the
        // inclusive range that assignTags hands out.
        for (int i = 0; i <= totalSlotCount; i++) {
            int top;
            int left;
            // With more than one row, even slots fill the top row and odd slots the second, column
            // by column: slot 0 is top of column 0, slot 1 bottom of column 0, slot 2 top of
            // column 1.
            if (rows > 1) {
                if (i % 2 == 0) {
                    top = getPaddingTop();
                    if (i == 0) {
                        left = getPaddingLeft();
                    } else {
                        left = getPaddingLeft() + ((childSize + childPadding) * (i / 2));
                    }
                } else {
                    if (i == 0) {
                        left = getPaddingLeft();
                        top = getPaddingTop() + childSize + childPadding;
                    } else {
                        top = getPaddingTop() + childSize + childPadding;
                        left = getPaddingLeft() + ((childSize + childPadding) * (Math.max(i - 1, 0) / 2));
                    }
                }
            } else {
                top = getPaddingTop() + childPadding;
                left = getPaddingLeft() + childPadding + (childSize * i);
            }

            int right = left + childSize - childPadding;
            int bottom = top + childSize - childPadding;
            Rect slot = new Rect(left, top, right, bottom);
            slotRects.add(slot);
        }

        assignTags();
        setupChildListeners();

        int extraHeight = 0;
        if (rows == 2 && getChildCount() == 1) {
            extraHeight = childSize + childPadding;
        }

        // Width drops by the left offset of the empty leading slots, and a two-row grid with one
        // child also loses childSize + childPadding of height.
        setMeasuredDimension(desiredWidth - getLeftOffset(), desiredHeight - extraHeight);

    }

    private void setupChildListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setOnClickListener(this);
                child.setOnLongClickListener(this);
            }
        }
    }

    /**
     * Converts empty slots into a pixel shift: every empty slot in one row, half of them (whole
     * columns) with two rows. Example: 2 rows, 3 columns, 2 children gives 4 / 2 = 2, so 2 *
     * (childSize + childPadding).
     */
    private int getLeftOffset() {
        int offset = rows == 1 ? getEmptySlotCount() : getEmptySlotCount() / 2;
        return (childSize + childPadding) * offset;
    }

    /**
     * Numbers children by child index, starting at the empty-slot count, so the occupied slots are
     * the last ones. Example: one row of 5 with 3 children gives tags 2, 3 and 4; indices past the
     * last child are skipped.
     */
    private void assignTags() {
        if (slotsAssigned) {
            return;
        }
        slotsAssigned = true;

        int tagCount = getEmptySlotCount();
        int childIndex = 0;
        int totalSlotCount = rows * columns;
        for (int i = tagCount; i <= totalSlotCount; i++) {
            View child = getChildAt(childIndex);
            if (child != null) {
                child.setTag(i);
            }
            childIndex++;
        }
    }

    @Override
    public void addView(View child) {
        // Refused only once the child count already exceeds rows * columns, so a child is still
        // accepted when the count equals it.
        if (!(rows * columns >= getChildCount())) return;
        slotsAssigned = false;
        draggedView = null;
        draggedAttached = false;
        draggedIndex = -1;
        // The header is hidden when the children already fill rows * columns before this add, and
        // shown otherwise.
        if (header != null) {
            if (getChildCount() >= rows * columns) {
                header.setVisibility(View.GONE);
            } else {
                header.setVisibility(View.VISIBLE);
            }
        }
        super.addView(child);
        reattachHeader();
    }

    @Override
    public void addView(View child, int index) {
        // This and the overloads below apply only the capacity check; slot tags, drag state and
        // header position are left as they were.
        if (!(rows * columns >= getChildCount())) return;
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(rows * columns >= getChildCount())) return;
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (!(rows * columns >= getChildCount())) return;
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (!(rows * columns >= getChildCount())) return;
        super.addView(child, params);
    }

    @Override
    public void removeView(View child) {
        if (unremovableViews.contains(child)) return;
        slotsAssigned = false;
        draggedView = null;
        draggedAttached = false;
        draggedIndex = -1;
        reattachHeader();
        super.removeView(child);
    }

    @Override
    public void removeViewAt(int index) {
        View child = getChildAt(index);
        if (unremovableViews.contains(child)) return;
        slotsAssigned = false;
        draggedView = null;
        draggedAttached = false;
        draggedIndex = -1;
        reattachHeader();
        super.removeViewAt(index);

    }

    /**
     * After detaching, getChildCount() is one lower, so attaching at that index puts the header
     * last.
     */
    private void reattachHeader() {
        if (header == null) return;
        detachViewFromParent(header);
        ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        attachViewToParent(header, getChildCount(), headerParams);
    }

    @Override
    @SuppressWarnings("TryWithIdenticalCatches")
    public boolean onLongClick(View v) {
        try {
            // Only one drag at a time; a long press during a drag is ignored.
            if (draggedIndex != -1) {
                return false;
            }

            if (headerViews.contains(v)) {
                animateShake(v);
                return false;
            }

            draggedIndex = (int) v.getTag();
            draggedView = v;
            draggedAttached = false;

            try {
                if (dragListener != null) {
                    dragListener.onDragStart();
                }
            } catch (Exception e) {
            }

            requestLayout();
        } catch (Exception e) {
        }
        // Returning false leaves the long click unconsumed, so the platform can still deliver a
        // click when the press is released; clickSuppressed covers that case after a drag.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The ViewGroup result is returned unchanged, so this method watches the touch stream for
        // dragging without taking it from the children.
        boolean onIntercept = super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = (int) ev.getY();
                touchX = (int) ev.getX();

                try {
                    if (dragListener != null) {
                        if (draggedView != null) {
                            // Only reads the tag; a missing tag is swallowed below.
                            int from = (int) draggedView.getTag();

                        }
                    }
                } catch (Exception e) {
                }


                if (draggedView != null) {
                    // Example: one row of 5 with 3 children (empty count 2); dragging tag 2 over
                    // slot 3 reports onItemMoved(1, 0), sets dropIndex to 1, and swaps tags so the
                    // hovered view takes slot 2.
                    int hoverSlot = findDropSlot();
                    if (hoverSlot != -1) {
                        View hoverView = findChildByTag(hoverSlot);
                        if (hoverView != null && draggedIndex != hoverSlot) {
                            if (dragListener != null) {
                                // Both positions subtract the empty-slot count, so the listener
                                // gets 0-based item positions; the hovered position is passed
                                // first and the dragged view's previous one second.
                                int from = hoverSlot - getEmptySlotCount();
                                int to = draggedIndex - getEmptySlotCount();
                                dropIndex = from;
                                dragListener.onItemMoved(from, to);
                            }
                            hoverView.setTag(draggedView.getTag());
                            draggedView.setTag(hoverSlot);
                            draggedIndex = hoverSlot;
                        }
                    }
                }

                requestLayout();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                try {
                    if (dragListener != null) {
                        if (draggedView != null) {
                            int from = (int) draggedView.getTag();
                            dragListener.onDragEnd();
                        }
                    }
                } catch (Exception e) {
                }

                if (draggedView != null) {
                    // Clearing draggedIndex ends the drag for onLongClick, and clearing
                    // draggedAttached makes the next layout reattach the view once more.
                    draggedAttached = false;
                    draggedIndex = -1;
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        clickSuppressed = true;
                    }
                }

                invalidate();
                requestLayout();

                // draggedView is kept for 100 ms after release, so layout still keeps it off its
                // slot and under the last touch; the Handler runs this on the thread that handled
                // the event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (draggedView != null) {
                                draggedView = null;
                            }
                            invalidate();
                            requestLayout();
                        } catch (Exception e) {
                        }
                    }
                }, 100);
                break;
        }

        requestLayout();
        return onIntercept;
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    private int findDropSlot() {

        // Returns the lowest slot whose rectangle, shifted by the same offsets onLayout computes,
        // overlaps the dragged view's current bounds, or -1.
        if (draggedView == null) {
            return -1;
        }

        Rect draggedRect = new Rect(draggedView.getLeft(), draggedView.getTop(), draggedView.getRight(), draggedView.getBottom());

        int offsetX = getLeftOffset();
        int offsetY = rows == 2 && getChildCount() == 1 ? childSize + childPadding : 0;
        for (int i = 0; i < slotRects.size(); i++) {
            Rect slotRect = slotRects.get(i);
            boolean header = false;
            for (View view : headerViews) {
                // A slot counts as a header slot when a header view that is still a child carries
                // that slot's number as its tag.
                if (view.getParent() == this && Integer.valueOf(i).equals(view.getTag())) {
                    header = true;
                }
            }

            Rect view = new Rect(slotRect.left - offsetX, slotRect.top - offsetY, slotRect.right - offsetX, slotRect.bottom - offsetY);
            // Overlapping a header slot shakes that header, and the search goes on to later slots
            // instead of returning it.
            if (header && Rect.intersects(draggedRect, view)) {
                try {
                    View shakeItem = findChildByTag(i);
                    animateShake(shakeItem);
                } catch (Exception e) {
                }
            } else if (Rect.intersects(draggedRect, view) && !header) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Linear search for the first child whose tag equals the slot number, or null; every child
     * must carry an Integer tag for the cast.
     */
    private View findChildByTag(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((int) child.getTag() == tag) {
                return child;
            }
        }
        return null;
    }

    public void setUnremovable(View view) {
        unremovableViews.add(view);
        if (view != header) {
            view.startAnimation(dimAnimation);
        }
    }

    public void setRemovable(View view) {
        unremovableViews.remove(view);
        view.startAnimation(restoreAnimation);

    }

    public void setItemSize(int sizePx) {
        this.childSize = sizePx;
        invalidate();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnItemClickedListener(OnItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    @SuppressWarnings("TryWithIdenticalCatches")
    public void onClick(View v) {

        // The first click after a drag released with ACTION_UP is dropped and the flag is reset.
        if (clickSuppressed) {
            clickSuppressed = false;
            return;
        }

        try {
            if (v == header) {
                itemClickedListener.onItemClicked();
            } else {
                if (!unremovableViews.contains(v)) {
                    // Looks up the clicked child's position; the result is not used.
                    for (int i = 0; i < getChildCount() && getChildAt(i) != v; i++) {
                    }
                }
            }

        } catch (Exception e) {
        }

    }

    public void setRows(int rows) {
        slotsAssigned = false;
        draggedView = null;
        draggedAttached = false;
        draggedIndex = -1;
        this.rows = rows;
        requestLayout();
    }

    public void setColumns(int columns) {
        slotsAssigned = false;
        draggedView = null;
        draggedAttached = false;
        draggedIndex = -1;
        this.columns = columns;
        requestLayout();
    }

    private void animateShake(final View view) {
        if (animating) {
            return;
        }

        final Animation animation;
        if (unremovableViews.contains(view) && view != header) {
            animation = shakeDisableAnimation;
        } else {
            animation = shakeAnimation;
        }

        animating = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // The shake replaces the fill-after dim on the view, so the dim is restarted when
                // the disabled shake ends.
                if (animation == shakeDisableAnimation) {
                    view.startAnimation(dimAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animation);

    }

    /**
     * Adds the item's view first, then records pinned items as headers and applies the removable
     * flag, which also sets the view's opacity.
     */
    public final void addItem(HorizontalPhotoItem horizontalPhotoView) {
        addView(horizontalPhotoView.view);
        if (horizontalPhotoView.flags.pinned) {
            headerViews.add(horizontalPhotoView.view);
        }
        if (horizontalPhotoView.flags.removable) {
            setRemovable(horizontalPhotoView.view);
        } else {
            setUnremovable(horizontalPhotoView.view);
        }
    }
}
