/*
 * A RecyclerView that also reports it can scroll up while its first child sits partly above the
 * top edge.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
  public FixedRecyclerView(Context context) {
    super(context);
  }

  public FixedRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final boolean canScrollVertically(int direction) {
    // check if scroll up
    if (direction < 1) {
      boolean original = super.canScrollVertically(direction);
      // Reduces to original || first child top < 0; a top of -5 reports true even when the super
      // call says false.
      return !original && getChildAt(0) != null && getChildAt(0).getTop() < 0 || original;
    }

    return super.canScrollVertically(direction);
  }
}
