/*
 * Lays out equally sized square children in a grid of rows × columns slots, packs them into the
 * last slots, and shrinks its width so the empty leading columns take no room. Long-pressing a
 * child lets the user drag it to reorder the grid. Each child's Integer tag is its slot index:
 * assignTags numbers children in child order from getFirstTagIndex(), onMeasure rebuilds one
 * rectangle per slot, and onLayout places each child by its tag. During a drag,
 * onInterceptTouchEvent tracks the finger, swaps tags with the child under the dragged view and
 * requests layout, and onLayout then draws the dragged view under the finger. Adds and removals
 * reset drag state and clear tagsAssigned so the next measure renumbers; a header view is kept as
 * the last child and cannot be dragged.
 */
package com.peldarex.android.ui.customviews;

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
import com.peldarex.android.utils.ClassLoggers;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DraggableGridLayout
  extends ViewGroup
  implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * True while a shake runs; startShake ignores new requests until the animation's end callback
   * clears it.
   */
  private boolean animatingShake;
  private Animation dimAnimation;
  /**
   * Slot tag the dragged view currently holds, or -1 when no drag is active; onLongClick only
   * starts a drag while it is -1.
   */
  private int dragTargetIndex;
  /**
   * Child index at which onLayout reattaches the dragged view; -1 means getChildCount() − 1
   * counted after detaching, which is just before the last remaining child. onLayout resets it to
   * -1 after use.
   */
  private int dropIndex;
  private View draggedView;
  /**
   * Set once onLayout has moved the dragged view in the child order, so that move runs once per
   * drag; clearing it on release makes the next layout reattach the view at dropIndex.
   */
  private boolean needsReattach;
  private Animation opaqueAnimation;
  /**
   * Views that cannot be dragged; slots holding their tags are never returned as drop targets, and
   * these views shake when long-pressed or dragged onto.
   */
  private Set<View> pinnedViews;
  private ClassLoggers.ClassLogger logTag = ClassLoggers.getLogger(getClass());
  private int rows = 2;
  private int columns = 5;
  private int spacing = 0;
  private int itemSize = 0;
  /**
   * One rectangle per slot, indexed by tag, rebuilt on every measure pass and read by onLayout and
   * findDropSlot.
   */
  private List<Rect> slotRects = new LinkedList<>();
  private DragListener dragListener;
  private ItemClickListener itemClickListener;

  /**
   * removeView and removeViewAt skip views in this set, and setUnremovable shows them dimmed.
   */
  private Set<View> unremovableViews = new HashSet<>();
  /**
   * Set when a drag is released so that the next onClick call is dropped once.
   */
  private boolean suppressClick;
  private Animation shakeAnimation;
  private Animation shakeDisableAnimation;
  private View header = null;
  /**
   * Last touch position seen by onInterceptTouchEvent, in this layout's coordinates; onLayout
   * centres the dragged view on it.
   */
  private int touchY;
  /**
   * Guards assignTags so children are numbered once; adds, removals and grid size changes clear it
   * so the next measure renumbers children in child order.
   */
  private boolean tagsAssigned = false;
  private int touchX;

  public DraggableGridLayout(Context context)
  {
    super(context);
    dragTargetIndex = -1;
    needsReattach = false;
    dropIndex = -1;
    pinnedViews = new HashSet<>();
    initAnimations();
  }

  public DraggableGridLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    dragTargetIndex = -1;
    needsReattach = false;
    dropIndex = -1;
    pinnedViews = new HashSet<>();
    // Styleable indexes 3, 2 and 0 feed rows, columns and spacing, keeping the field defaults when
    // absent; index 1 feeds itemSize with -1 when absent.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragDropHorizontalLayout);
    rows = typedArray.getInt(3, rows);
    columns = typedArray.getInt(2, columns);
    spacing = typedArray.getDimensionPixelSize(0, spacing);
    itemSize = typedArray.getDimensionPixelSize(1, -1);
    typedArray.recycle();
    initAnimations();
  }

  private void initAnimations()
  {
    // Zero-length alpha animations with fill-after act as instant, held alpha changes: 0.5 dims a
    // view and 1.0 restores it.
    this.dimAnimation = new AlphaAnimation(0.5F, 0.5F);
    this.dimAnimation.setDuration(0L);
    this.dimAnimation.setFillAfter(true);
    this.opaqueAnimation = new AlphaAnimation(1.0F, 1.0F);
    this.opaqueAnimation.setDuration(0L);
    this.opaqueAnimation.setFillAfter(true);
    this.shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
    this.shakeDisableAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_disable);
  }

  public void setHeader(View view)
  {
    // The header becomes pinned; it must also be a child with an Integer tag, since reattachHeader
    // detaches and reattaches it and findDropSlot reads its tag.
    this.header = view;
    pinnedViews.add(this.header);
  }

  // Tag of the first child; the children fill the last slots of the grid.
  private int getFirstTagIndex()
  {
    // Examples: one row, 5 columns and 2 children give 3, so tags 3 and 4. With two rows the start
    // is rounded up to an even index so it begins a column: 2 × 5 with 4 children gives 10 − 4 − 1
    // = 5, rounded to 6, so tags 6 to 9.
    int firstTag = rows * columns;
    if (rows == 1) {
      return Math.max(firstTag - getChildCount(), 0);
    }
    firstTag = firstTag - getChildCount() - 1;
    if (firstTag % 2 != 0) {
      firstTag++;
    }
    return Math.max(firstTag, 0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int i = 0;
    while (i < getChildCount())
    {
      View child = getChildAt(i);
      // The dragged view is skipped here and placed under the finger further down.
      if ((child.getVisibility() != View.GONE) && (child != this.draggedView))
      {
        int j = (Integer)child.getTag();
        Rect slotRect = this.slotRects.get(j);
        // Shifting every slot left by the offset draws the first used column at the left edge:
        // first tag 6, item 100 and spacing 10 give an offset of 330, so slot 6 at left 330 is
        // drawn at 0.
        j = getSlotOffset();
        int padding = 0;
        if ((this.rows == 2) && (getChildCount() == 1)) {
          padding = itemSize + this.spacing;
        }
        int left = slotRect.left - j;
        int right = slotRect.right - j;
        int top = slotRect.top - padding;
        int bottom = slotRect.bottom - padding;
        // With a single child the slot's own top and bottom are used, so no vertical shift
        // applies.
        if (getChildCount() == 1)
        {
          top = slotRect.top;
          bottom = slotRect.bottom;
        }
        child.layout(left, top, right, bottom);
      }
      i++;
    }
    if (this.draggedView != null)
    {
      if (!this.needsReattach)
      {
        // Detaching and reattaching changes the dragged view's drawing order, since later children
        // draw over earlier ones; with dropIndex -1 it lands just before the last remaining child.
        detachViewFromParent(draggedView);
        LayoutParams params = this.draggedView.getLayoutParams();
        if (this.dropIndex == -1) {
          attachViewToParent(draggedView, getChildCount() - 1, params);
        } else {
          attachViewToParent(this.draggedView, this.dropIndex, params);
        }
        this.dropIndex = -1;
        this.needsReattach = true;
      }
      // The dragged view follows the touch point, centred on it.
      l = this.touchY - itemSize / 2;
      t = this.touchX - itemSize / 2;
      // Here l carries the top edge and t the left edge, half an item before the touch point, and
      // the box is itemSize − spacing square like a slot.
      this.draggedView.layout(t, l, t + itemSize - this.spacing, l + itemSize - this.spacing);
      return;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int horizontalPadding = getPaddingLeft() + getPaddingRight();
    int verticalPadding = getPaddingTop() + getPaddingBottom();
    // These cover every slot plus the gaps between them: 5 columns of 100 with spacing 10 and no
    // padding give 540, and the measured width later drops the hidden leading columns.
    int viewWidth = itemSize * this.columns + horizontalPadding + this.spacing * Math.max(this.columns - 1, 0);
    int viewHeight = itemSize * this.rows + verticalPadding + this.spacing * Math.max(this.rows - 1, 0);
    // Every child is exactly one item square.
    int childMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
    measureChildren(childMeasureSpec, childMeasureSpec);

    int slotCount = this.rows * this.columns;
    this.slotRects = new LinkedList<>();
    for (int j = 0; j < slotCount; j++)
    {
      int top;
      int left;
      if (this.rows > 1) {

        // With more than one row, even indexes are in the top row and odd ones in the bottom row,
        // and j and j + 1 share a column. With item size 100 and spacing 10, j = 2 and j = 3 both
        // get left 110.
        if (j % 2 == 0) {
          top = getPaddingTop();
          if (j == 0) {
            left = getPaddingLeft();
          } else {
            left = j / 2 * itemSize + this.spacing * (j / 2) + getPaddingLeft();
          }
        } else if (j == 0) {
          left = getPaddingLeft();
          top = getPaddingTop() + itemSize + this.spacing;
        } else {
          top = getPaddingTop() + itemSize + this.spacing;
          left = this.spacing * (Math.max(j - 1, 0) / 2) + Math.max(j - 1, 0) / 2 * itemSize;
          left = getPaddingLeft() + left;
        }
      } else {
        // A single row steps one item size per slot, with one spacing in from the left and top
        // padding.
        top = this.spacing + getPaddingTop();
        left = itemSize * j + this.spacing + getPaddingLeft();
      }

      // Each slot is itemSize − spacing on a side, placed at the computed left and top.
      Rect slotRect = new Rect(left, top, left + itemSize - this.spacing, top + itemSize - this.spacing);
      this.slotRects.add(slotRect);
    }

    // Tags are numbered before listeners attach; listeners are set again on every measure, so
    // views added later get them too.
    assignTags();
    attachClickListeners();
    int slotOffset = getSlotOffset();
    int rowHeight = itemSize + this.spacing;
    int hiddenHeight;
    // With two rows and a single child, that child sits in the top row (tag 8 in a 2 × 5 grid), so
    // the empty bottom row's height of item size plus spacing is dropped.
    if (this.rows == 2) {
      hiddenHeight = getChildCount();
      hiddenHeight = (hiddenHeight == 1) ? rowHeight : 0;
    } else {
      hiddenHeight = 0;
    }
    // Example: 2 × 5 grid, item 100, spacing 10, one child: first tag 8, offset 4 × 110 = 440,
    // width 540 − 440 = 100, height 210 − 110 = 100.
    setMeasuredDimension(viewWidth - slotOffset, viewHeight - hiddenHeight);
  }

  private void attachClickListeners()
  {
    for (int i = 0; i < getChildCount(); i++)
    {
      View childView = getChildAt(i);
      if (childView != null)
      {
        childView.setOnClickListener(this);
        childView.setOnLongClickListener(this);
      }
    }
  }

  // Horizontal shift that hides the empty leading slots.
  private int getSlotOffset()
  {
    int i;
    if (this.rows == 1) {
      i = getFirstTagIndex();
    } else {
      // Two rows hold two tags per column, so halving the first tag gives the number of hidden
      // columns.
      i = getFirstTagIndex() / 2;
    }
    return i * (itemSize + spacing);
  }

  private void assignTags()
  {
    if (this.tagsAssigned) {
      return;
    }
    this.tagsAssigned = true;
    int j = 0;
    int i = getFirstTagIndex();
    // Numbers children in child order starting at the first tag; positions past the last child
    // return null and are skipped.
    while (i <= this.rows * this.columns)
    {
      View child = getChildAt(j);
      if (child != null) {
        child.setTag(i);
      }
      j++;
      i++;
    }
  }


  @Override
  public void addView(View view)
  {
    // The add is refused only when the child count is already above rows × columns.
    if (this.rows * this.columns < getChildCount()) {
      return;
    }
    this.tagsAssigned = false;
    this.draggedView = null;
    this.needsReattach = false;
    this.dragTargetIndex = -1;
    if (this.header != null)
    {
      int j = this.rows * this.columns;
      // The header is hidden when the grid was already full before this add.
      if (getChildCount() >= j) {
        this.header.setVisibility(View.GONE);
      } else {
        this.header.setVisibility(View.VISIBLE);
      }
    }
    super.addView(view);
    // Moves the header back to the end of the child list after the new view is appended.
    reattachHeader();
  }

  /**
   * Unlike addView(View), these overloads leave drag state and header position as they are.
   */
  @Override
  public void addView(View view, int index)
  {
    if (this.rows * this.columns < getChildCount()) {
      return;
    }
    super.addView(view, index);
  }

  @Override
  public void addView(View view, int index, LayoutParams params)
  {
    if (this.rows * this.columns < getChildCount()) {
      return;
    }
    // Besides addView(View), only this overload clears tagsAssigned so that the next measure
    // renumbers.
    this.tagsAssigned = false;
    super.addView(view, index, params);
  }

  @Override
  public void addView(View view, int width, int height)
  {
    if (this.rows * this.columns < getChildCount()) {
      return;
    }
    super.addView(view, width, height);
  }

  @Override
  public void addView(View view, LayoutParams params)
  {
    if (this.rows * this.columns < getChildCount()) {
      return;
    }
    super.addView(view, params);
  }

  @Override
  public void removeView(View view)
  {
    // Views marked unremovable are kept without any signal to the caller.
    if (this.unremovableViews.contains(view)) {
      return;
    }
    this.tagsAssigned = false;
    this.draggedView = null;
    this.needsReattach = false;
    this.dragTargetIndex = -1;
    // The header is moved to the end before the view is removed.
    reattachHeader();
    super.removeView(view);
  }

  @Override
  public void removeViewAt(int index)
  {
    View child = getChildAt(index);
    // Same guard and reset as removeView, looked up by child index.
    if (this.unremovableViews.contains(child)) {
      return;
    }
    this.tagsAssigned = false;
    this.draggedView = null;
    this.needsReattach = false;
    this.dragTargetIndex = -1;
    reattachHeader();
    super.removeViewAt(index);
  }

  // Moves the header to the end of the child list.
  private void reattachHeader()
  {
    if (this.header == null) {
      return;
    }
    detachViewFromParent(this.header);
    LayoutParams headerParams = this.header.getLayoutParams();
    // The count taken after detaching excludes the header, so this index puts it at the end of the
    // list.
    attachViewToParent(this.header, getChildCount(), headerParams);
  }

  @Override
  public boolean onLongClick(View view)
  {
    try
    {
      // A second long press during an active drag is ignored.
      if (this.dragTargetIndex != -1) {
        return false;
      }
      if (this.pinnedViews.contains(view))
      {
        startShake(view);
        return false;
      }
      // A child without an Integer tag throws here, and the catch returns false without starting a
      // drag.
      this.dragTargetIndex = ((Integer)view.getTag()).intValue();
      this.draggedView = view;
      this.needsReattach = false;
      // The next layout moves the view in the child order and places it under the finger.
      requestLayout();
      // Every path returns false, so the long press is never reported as consumed.
      return false;
    }
    catch (Exception ignored) {}
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // The superclass result is returned unchanged, so this method only observes the gesture and
    // leaves interception to the superclass.
    boolean bool = super.onInterceptTouchEvent(event);
    int i = event.getAction();
    switch (i)
    {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        this.touchY = (int) event.getY();
        this.touchX = (int) event.getX();
        try
        {
          if ((this.dragListener != null) && (this.draggedView != null)) {
            ((Integer) this.draggedView.getTag()).intValue();
          }
        }
        catch (Exception draggedView) {
        }

        if (this.draggedView != null)
        {
          // Looks for a slot overlapped by the dragged view's current bounds.
          i = findDropSlot();
          if (i != -1)
          {
            View child = findChildByTag(i);
            // Swap example: dragged view with tag 6 over the child with tag 7; the child takes 6,
            // the dragged view takes 7 and the target becomes 7, so the next layout moves the
            // displaced child into slot 6.
            if ((child != null) && (this.dragTargetIndex != i))
            {
              if (this.dragListener != null) {
                // Slot minus first tag is the child position matching that slot: first tag 6 and
                // slot 8 give 2.
                this.dropIndex = (i - getFirstTagIndex());
              }
              child.setTag(this.draggedView.getTag());
              this.draggedView.setTag(i);
              this.dragTargetIndex = i;
            }
          }
        }
        requestLayout();
        break;
      case MotionEvent.ACTION_UP:

        try
        {
          if ((this.dragListener != null) && (this.draggedView != null)) {
            ((Integer) this.draggedView.getTag()).intValue();
          }
        }
        catch (Exception localException) {
          ClassLoggers.logException(this.logTag.tag, localException);
        }

        if (this.draggedView != null)
        {
          // Clearing needsReattach makes the next layout reattach at dropIndex, and resetting the
          // target lets a new long press start a drag.
          this.needsReattach = false;
          this.dragTargetIndex = -1;
          this.suppressClick = true;
        }
        invalidate();
        requestLayout();
        final DraggableGridLayout layout = this;
        // For 100 ms draggedView stays set, so layouts keep it at the touch point; clearing it
        // afterwards lets onLayout place it in its slot by tag.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public final void run()
          {
            try
            {
              if (layout.draggedView != null) {
                layout.draggedView = null;
              }
              layout.invalidate();
              layout.requestLayout();
              return;
            }
            catch (Exception localException) {}
          }
        }, 100L);
        break;
    }
    requestLayout();
    return bool;
  }

  private int findDropSlot()
  {
    Object localObject = this.draggedView;
    if (localObject == null) {
      return -1;
    }

    // Dragged view's current bounds as last placed by onLayout.
    localObject = new Rect(((View) localObject).getLeft(), ((View) localObject).getTop(), ((View) localObject).getRight(), ((View) localObject).getBottom());
    int j = getSlotOffset();
    int i = 0;
    if ((this.rows == 2) && (getChildCount() == 1)) {
      i = itemSize + this.spacing;
    }
    for (int k = 0; k < this.slotRects.size(); k++)
    {
      Rect slotRect = this.slotRects.get(k);
      boolean intersect = false;

      // A slot counts as pinned when a pinned view holds its tag.
      for (View child : this.pinnedViews) {
        if (((Integer) child.getTag()).intValue() == k) {
          intersect = true;
        }
      }

      // Slots get the same horizontal offset as onLayout, so both rectangles are compared in the
      // same coordinates.
      Rect selectedSlotRect = new Rect(slotRect.left - j, slotRect.top - i, slotRect.right - j, slotRect.bottom - i);
      // Overlapping a pinned slot shakes its view and moves on; the first overlapping unpinned
      // slot in index order is returned, or -1 when there is none.
      if ((intersect) && (((Rect) localObject).intersect(selectedSlotRect)))
      {
        try
        {
          startShake(findChildByTag(k));
        }
        catch (Exception localException) {}
        continue;
      }
      if ((!((Rect) localObject).intersect(selectedSlotRect)) || (intersect)) {
        continue;
      }
      return k;
    }
    return -1;
  }

  private View findChildByTag(int tag)
  {
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      // Casts each child's tag to Integer; returns null when no tag matches.
      if (((Integer) child.getTag()).intValue() == tag) {
        return child;
      }
    }
    return null;
  }

  public void setUnremovable(View v)
  {
    this.unremovableViews.add(v);
    // The header is never dimmed.
    if (v != this.header) {
      v.startAnimation(this.dimAnimation);
    }
  }

  public void setRemovable(View v)
  {
    this.unremovableViews.remove(v);
    // Restores full opacity by replacing the held dim with a held alpha of 1.0.
    v.startAnimation(this.opaqueAnimation);
  }

  public void setItemSize(int s)
  {
    itemSize = s;
    // requestLayout() schedules a measure pass, where the new size takes effect.
    requestLayout();
  }

  public void setDragListener(DragListener dragListener)
  {
    // Only with a listener set does a swap record dropIndex; without one, the released view is
    // reattached just before the last remaining child.
    this.dragListener = dragListener;
  }

  public void setOnItemClickedListener(final ItemClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public void onClick(View v)
  {
    // The flag set on release is consumed here, dropping exactly one click.
    if (suppressClick)
    {
      suppressClick = false;
      return;
    }
    try
    {
      if ((v != this.header) && (!this.unremovableViews.contains(v))) {
        for (int i = 0; i < getChildCount() && getChildAt(i) != v; i++) {}
      }
      return;
    }
    catch (Exception localException)
    {
      ClassLoggers.logError(this.logTag.tag, "error at on click:", localException);
    }
  }

  public void setRows(int s)
  {
    rows = s;
    // Clears tags so the next measure renumbers for the new slot count, and that measure also
    // rebuilds slotRects.
    this.tagsAssigned = false;
    requestLayout();
  }

  public void setColumns(int c)
  {
    columns = c;
    this.tagsAssigned = false;
    requestLayout();
  }

  private void startShake(final View view)
  {
    // Only one shake runs at a time.
    if (this.animatingShake) {
      return;
    }
    boolean isAnchor = this.unremovableViews.contains(view);
    final Animation chosen;

    // Unremovable non-header views get the disable shake and are dimmed again when it ends,
    // because starting it replaced the held dim animation.
    if ((isAnchor) && (view != this.header)) {
      chosen = this.shakeDisableAnimation;
    } else {
      chosen = this.shakeAnimation;
    }
    final DraggableGridLayout layout = this;

    this.animatingShake = true;
    // The listener is set on the shared Animation object, replacing whatever listener an earlier
    // shake left.
    chosen.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public final void onAnimationEnd(Animation animation) {
        layout.animatingShake = false;
        if (chosen == layout.shakeDisableAnimation)
          view.startAnimation(layout.dimAnimation);
      }

      @Override
      public final void onAnimationRepeat(Animation animation) {
      }

      @Override
      public final void onAnimationStart(Animation animation) {
      }
    });
    view.startAnimation(chosen);
  }

  public static abstract interface DragListener {
  }

  public static abstract interface ItemClickListener {
  }

}
