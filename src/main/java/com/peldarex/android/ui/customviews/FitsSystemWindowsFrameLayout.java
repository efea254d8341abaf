/*
 * A frame layout that saves each inset rect it is handed, then reruns the parent inset handling
 * with those saved values after every child is added.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Remembers the last system window insets and reapplies them whenever a child is added
public class FitsSystemWindowsFrameLayout extends FrameLayout {

   private Rect systemInsets = new Rect();
   private Rect pendingInsets = new Rect();


   public FitsSystemWindowsFrameLayout(Context context) {
      super(context);
   }

   public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected boolean fitSystemWindows(Rect insets) {
      // Rect.set copies the values, so later changes to the passed rect leave the saved copy
      // untouched.
      this.systemInsets.set(insets);
      super.fitSystemWindows(insets);
      // Reports the insets as not consumed.
      return false;
   }

   @Override
   public void addView(View child, int index, ViewGroup.LayoutParams params) {
      super.addView(child, index, params);
      // A scratch copy goes to super, so the saved insets stay intact for the next added child.
      this.pendingInsets.set(this.systemInsets);
      super.fitSystemWindows(this.pendingInsets);
   }
}
