/*
 * Draws a horizontal row of page-indicator dots and keeps that row in step with the current page.
 * The page-count and visible-count setters rebuild the dots list through resetDots, which also
 * picks the left offset startPosX; onMeasure and onDraw then size and paint the row from each
 * dot's state. setCurrentPage moves the single ACTIVE state along the list. When there are more
 * pages than visible dots, it shifts the window by removing an end dot, moving startPosX and
 * running a short animator from createMoveAnimator. The fields are public and the view is passed
 * to the animator's listeners, so lastPosition, dots and startPosX must stay consistent between
 * calls.
 */
package com.example.instadotview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import instadot.AnimationEndCallback;
import instadot.ColorRes;
import instadot.DescriptionAnimationUpdater;
import instadot.DimenRes;
import instadot.StyleableRes;

import java.util.ArrayList;

public class InstaDotView extends View {

   public final Paint activePaint                = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Paint inactivePaint              = new Paint(Paint.ANTI_ALIAS_FLAG);
   public int         activeDotSize;
   public int         mediumDotSize;
   public int         smallDotSize;
   public int         inactiveDotSize;
   public int         dotMargin;
   /**
    * Vertical centre shared by every dot; initAttributes sets it once from the active size, so
    * smaller dots sit on the active dot's midline.
    */
   public int         dotCenterY                 = 0;
   /**
    * Page of the last change that setCurrentPage accepted; it is compared with the new page to
    * choose the direction of movement.
    */
   public int         lastPosition               = 0;
   public int         numberOfPages              = 0;
   /**
    * setVisibleDotsCount rejects values below 1.
    */
   public int         visibleDotsCount           = 1;
   public int         currentPosition            = 0;
   public int         startPosX;
   /**
    * resetDots replaces this list with a new one instead of clearing it, so a reference kept from
    * before a rebuild no longer matches what is drawn.
    */
   public ArrayList<Dot> dots                    = new ArrayList<>();
   @Nullable
   public ValueAnimator  moveAnimator;
   public static final int DEFAULT_INDEX = 0;

   public InstaDotView(final Context context) {
      super(context);
      initAttributes(context, null);
   }

   public InstaDotView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
      super(context, attrs);
      initAttributes(context, attrs);
   }

   public InstaDotView(@NonNull final Context context,
                       @Nullable final AttributeSet attrs,
                       int defStyle) {
      super(context, attrs, defStyle);
      initAttributes(context, attrs);
   }

   /**
    * Without attrs, the paints keep their defaults and every size and the margin stay 0, so the
    * row measures and draws at zero size. A dots_visible value below 1 makes setVisibleDotsCount
    * throw during inflation. That call runs resetDots while numberOfPages is still 0, so no dots
    * are built yet.
    */
   public final void initAttributes(@NonNull final Context context, @Nullable AttributeSet attrs) {
      final Resources resources = getResources();
      if (attrs != null) {
         final TypedArray dotViewAttributes = context.obtainStyledAttributes(attrs, StyleableRes.InstaDotView);
         activePaint.setStyle(Paint.Style.FILL);
         activePaint.setColor(dotViewAttributes.getColor(StyleableRes.InstaDotView_dot_activeColor, resources.getColor(ColorRes.active)));
         inactivePaint.setStyle(Paint.Style.FILL);
         inactivePaint.setColor(dotViewAttributes.getColor(StyleableRes.InstaDotView_dot_inactiveColor, resources.getColor(ColorRes.inactive)));
         activeDotSize = dotViewAttributes.getDimensionPixelSize(StyleableRes.InstaDotView_dot_activeSize, resources.getDimensionPixelSize(DimenRes.dot_active_size));
         inactiveDotSize = dotViewAttributes.getDimensionPixelSize(StyleableRes.InstaDotView_dot_inactiveSize, resources.getDimensionPixelSize(DimenRes.dot_inactive_size));
         mediumDotSize = dotViewAttributes.getDimensionPixelSize(StyleableRes.InstaDotView_dot_mediumSize, resources.getDimensionPixelSize(DimenRes.dot_medium_size));
         smallDotSize = dotViewAttributes.getDimensionPixelSize(StyleableRes.InstaDotView_dot_smallSize, resources.getDimensionPixelSize(DimenRes.dot_small_size));
         dotMargin = dotViewAttributes.getDimensionPixelSize(StyleableRes.InstaDotView_dot_margin, resources.getDimensionPixelSize(DimenRes.dot_margin));
         setVisibleDotsCount(dotViewAttributes.getInteger(StyleableRes.InstaDotView_dots_visible, 1));

         dotViewAttributes.recycle();
      }
      dotCenterY = activeDotSize / 2;
      // This is a no-op while numberOfPages is 0; the dots appear once setNumberOfPages is called.
      resetDots();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Reserves two active-sized slots beyond the dot count: 5 dots, active size 10 and margin 4
      // give (5 + 2) * 14 = 98 px. The height is the active size.
      int desiredWidth = (dots.size() + 2) * (activeDotSize + dotMargin);
      int desiredHeight = activeDotSize;

      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);

      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);

      // EXACTLY takes the parent's size and UNSPECIFIED keeps the desired size. AT_MOST, and any
      // other mode, caps the desired size at the parent's size.
      switch (widthMode) {
         case MeasureSpec.EXACTLY:
            desiredWidth = widthSize;
            break;
         case MeasureSpec.UNSPECIFIED:
            break;
         case MeasureSpec.AT_MOST:
         default:
            desiredWidth = Math.min(desiredWidth, widthSize);
      }

      switch (heightMode) {
         case MeasureSpec.EXACTLY:
            desiredHeight = heightSize;
            break;
         case MeasureSpec.UNSPECIFIED:
            break;
         case MeasureSpec.AT_MOST:
         default:
            desiredHeight = Math.min(desiredHeight, heightSize);
      }

      setMeasuredDimension(desiredWidth, desiredHeight);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // posX is advanced by the dot's size plus margin before the dot is drawn, so each circle is
      // centred at the right end of its slot. With startPosX 0, active size 10 and margin 4, a
      // leading active dot is drawn at x = 14 with radius 5.
      int posX = startPosX;
      Paint paint;
      int radius = 0;
      for (int i = 0; i < dots.size(); i++) {
         final Dot dot = dots.get(i);
         switch (dot.state) {
            case ACTIVE:
               paint = activePaint;
               radius = activeDotSize / 2;
               posX += activeDotSize + dotMargin;
               break;
            case INACTIVE:
               paint = inactivePaint;
               radius = inactiveDotSize / 2;
               posX += inactiveDotSize + dotMargin;
               break;
            case MEDIUM:
               paint = inactivePaint;
               radius = mediumDotSize / 2;
               posX += mediumDotSize + dotMargin;
               break;
            case SMALL:
               paint = inactivePaint;
               radius = smallDotSize / 2;
               posX += smallDotSize + dotMargin;
               break;
            default:
               paint = inactivePaint;
               posX = 0;
               radius = 0;

         }
         canvas.drawCircle(posX, dotCenterY, radius, paint);
      }
   }

   // sets the active dot (drawn with the active size and color) by passing the index of the dot.
   public void setDotActive(int index) {
      // No invalidate is issued here, so the caller must request a redraw.
      if (dots.size() == 0) {
         return;
      }

      // Out-of-range indexes are clamped rather than rejected: 7 with 5 dots becomes 4, and -1
      // becomes 0.
      if (index >= dots.size()) {
         index = dots.size() - 1;
      } else if (index < 0) {
         index = DEFAULT_INDEX;
      }

      // getActiveIndex returns 0 when no dot is ACTIVE, so dot 0 is then set INACTIVE even if it
      // was MEDIUM or SMALL.
      setDotInactive(getActiveIndex()); // set current active index inactive
      dots.get(index).state = Dot.State.ACTIVE; // set wanted dot active
   }

   // sets a dot inactive (drawn with the inactive size and color) by passing the index of the dot.
   public void setDotInactive(int index) {
      // Uses the same clamping as setDotActive and also leaves redrawing to the caller.
      if (dots.size() == 0) {
         return;
      }

      if (index >= dots.size()) {
         index = dots.size() - 1;
      } else if (index < 0) {
         index = DEFAULT_INDEX;
      }

      dots.get(index).state = Dot.State.INACTIVE;
   }

   // returns the index of the current active dot.
   public final int getActiveIndex() {
      // Scans the whole list and keeps the last match; with no ACTIVE dot the result is 0, the
      // same value as when dot 0 is active.
      int activeIndex = 0;
      for (int i = 0; i < dots.size(); i++) {
         Dot dot = dots.get(i);
         if (dot.state.equals(Dot.State.ACTIVE)) {
            activeIndex = i;
         }
      }
      return activeIndex;
   }

   public void setNumberOfPages(int nrOfPages) {
      // Zero or one page hides the view with GONE. With 0 pages, resetDots returns early and the
      // previous dots list stays in place.
      setVisibility(nrOfPages > 1 ? VISIBLE : GONE);

      numberOfPages = nrOfPages;

      // rebuild dots
      resetDots();

      // requests the view to relayout and redraw.
      requestLayout();
      invalidate();
   }

   public void setNumberOfPagesWithoutReset(int nrOfPages) {
      // Stores the count only: dots, startPosX and visibility keep their values until a later
      // resetDots, while setCurrentPage range-checks against the new count straight away.
      numberOfPages = nrOfPages;
   }

   public void setVisibleDotsCount(final int count) {
      // Counts below 1 throw an unchecked exception. The rebuild that follows makes dot 0 active
      // again without touching lastPosition or currentPosition.
      if (count < 1) {
         throw new RuntimeException("Visible Dot count cannot be smaller than 1");
      }
      visibleDotsCount = count;
      // rebuild dots
      resetDots();
      // requests the view to relayout and redraw.
      requestLayout();
      invalidate();
   }

   public final void resetDots() {
      // At most min(pages, visible) dots exist. Below 1 the method returns and keeps the old list
      // and startPosX.
      final int dotsCount = Math.min(numberOfPages, visibleDotsCount);
      if (dotsCount < 1) {
         return;
      }

      // When pages outnumber visible dots, the row starts one small slot plus margin in from the
      // left.
      if (numberOfPages > visibleDotsCount) {
         setStartPosX(smallDotSize + dotMargin);
      } else {
         setStartPosX(0);
      }

      dots = new ArrayList<>(dotsCount);

      for (int i = 0; i < dotsCount; i++) {
         Dot.State state;
         Dot dot = new Dot();

         // With 10 pages and 5 visible, the states are ACTIVE, INACTIVE, INACTIVE, MEDIUM, SMALL.
         // The end checks run before i == 0, so with 2 visible the row is MEDIUM, SMALL, and with
         // 1 it is a single SMALL dot with none ACTIVE.
         if (numberOfPages > visibleDotsCount) {
            if (i == visibleDotsCount - 1) {
               state = Dot.State.SMALL;
            } else if (i == visibleDotsCount - 2) {
               state = Dot.State.MEDIUM;
            } else if (i == 0) {
               state = Dot.State.ACTIVE;
            } else {
               state = Dot.State.INACTIVE;
            }
         } else {
            state = (i == 0) ? Dot.State.ACTIVE : Dot.State.INACTIVE;
         }
         dot.state = state;
         dots.add(dot);
      }
      invalidate();
   }

   public final void setCurrentPage(int index) {
      // currentPosition is stored before the guard, so a rejected index still changes it while
      // lastPosition stays as it was.
      currentPosition = index;

      if (index == lastPosition || index < 0 || index > (numberOfPages - 1)) {
         return;
      }

      // Windowed mode: only the first ACTIVE dot found is handled and every branch breaks, so one
      // call moves the highlight by at most one slot, however far the page jumps.
      if (numberOfPages > visibleDotsCount) {
         for (int i = 0; i < dots.size(); i++) {
            Dot dot = dots.get(i);
            if (dot.state.equals(Dot.State.ACTIVE)) {
               dot.state = Dot.State.INACTIVE;
               if (currentPosition > lastPosition) { // moving to a later page
                  // if active index is near end of dotsCount
                  if (i >= (visibleDotsCount - 3)) {
                     // last state
                     if (currentPosition == numberOfPages - 1) {
                        // On the last page the final dot becomes ACTIVE and the window does not
                        // shift.
                        dots.get(dots.size() - 1).state = Dot.State.ACTIVE;
                        invalidate();
                        break;
                     } else if (currentPosition == numberOfPages - 2) { // active state is near the end
                        // With 10 pages, moving to page 8 leaves the final dot MEDIUM and the one
                        // before it ACTIVE.
                        dots.get(dots.size() - 1).state = Dot.State.MEDIUM;
                        dots.get(dots.size() - 2).state = Dot.State.ACTIVE;
                        invalidate();
                        break;
                     }

                     // Otherwise the window shifts. The first dot is dropped and startPosX grows
                     // by one small slot plus margin, for example from one slot to two. The
                     // animator then runs from that value back to one slot, and ShiftStartListener
                     // receives the active index i when the animation ends.
                     dots.remove(0);
                     setStartPosX(startPosX + smallDotSize + dotMargin);
                     createMoveAnimator(startPosX, smallDotSize + dotMargin, new ShiftStartListener(this, i)).start();
                     break;
                  } else {
                     // With 5 visible, an active dot at 1 moving forward sets dot 2 ACTIVE. From
                     // index 2 onward (5 - 3), the end branch above takes over.
                     dots.get(i + 1).state = Dot.State.ACTIVE;
                     invalidate();
                     break;
                  }
               } else { // moving to an earlier page
                  // if active index is near beginning of dotsCount
                  if (i <= 2) {
                     // first state
                     if (currentPosition == 0) {
                        // Moving back to page 0 lights dot 0. The backward threshold is the fixed
                        // index 2, not one derived from visibleDotsCount.
                        dots.get(0).state = Dot.State.ACTIVE;
                        invalidate();
                        break;
                     } else if (currentPosition == 1) { // active state is near the start
                        dots.get(0).state = Dot.State.MEDIUM;
                        dots.get(1).state = Dot.State.ACTIVE;
                        invalidate();
                        break;
                     }

                     dots.remove(dots.size() - 1); // drop the last dot
                     // The offset is reset to 0 and animated up to one small slot plus margin, the
                     // mirror of the forward shift; ShiftEndListener receives i.
                     setStartPosX(0);
                     createMoveAnimator(startPosX, smallDotSize + dotMargin, new ShiftEndListener(this, i)).start();
                     break;
                  } else {
                     // Away from the start, the highlight steps one dot to the left.
                     dots.get(i - 1).state = Dot.State.ACTIVE;
                     invalidate();
                     break;
                  }
               }
            }
         }
      } else { // no more pages than visible dots, so simply change the color of active and inactive dot
         // In this mode page numbers are dot indexes, and the size checks skip positions past the
         // list. Because index differs from lastPosition here, the two writes never touch the same
         // dot.
         if (dots.size() > currentPosition) {
            dots.get(currentPosition).state = Dot.State.ACTIVE;
         }

         if (dots.size() > lastPosition) {
            dots.get(lastPosition).state = Dot.State.INACTIVE;
         }

         invalidate();
      }
      // Reached only for accepted changes, so the next call's direction test compares against the
      // last page actually shown.
      lastPosition = currentPosition;
   }

   /**
    * A running move animation is cancelled first. A cancelled ValueAnimator also reports
    * onAnimationEnd, so its callback still runs before the new animator is built. The new animator
    * steps integers from start to end over 120 ms with ease-in-out timing. It is returned
    * unstarted, and callers start it.
    */
   public final ValueAnimator createMoveAnimator(final int start, final int end, final AnimationEndCallback callback) {
      if (moveAnimator != null) {
         moveAnimator.cancel();
      }
      moveAnimator = ValueAnimator.ofInt(start, end);
      moveAnimator.setDuration(120);
      moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      moveAnimator.addUpdateListener(new DescriptionAnimationUpdater(this, 0));
      // The callback is wrapped so it runs once the animation ends.
      moveAnimator.addListener(new AnimationEndListener(callback));
      return moveAnimator;
   }

   /**
    * Plain assignment with no invalidate; onDraw uses the value on the next draw.
    */
   public void setStartPosX(final int posX) {
      startPosX = posX;
   }
}
