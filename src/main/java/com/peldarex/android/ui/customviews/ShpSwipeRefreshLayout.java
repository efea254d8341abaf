/*
 * Pull-to-refresh container that decides whether a refresh gesture may start by asking a supplied
 * native view whether it can still scroll up. This applies only when that view is set and the
 * context is not ShpItemActivity. When the view can scroll, it becomes a scroll container and its
 * parent stops intercepting touches. Every other case uses the stock SwipeRefreshLayout check.
 */
package com.peldarex.android.ui.customviews;

import app.item.ui.ParentDisallowTouchListenerKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.ui.item.ShpItemActivity;

public class ShpSwipeRefreshLayout extends SwipeRefreshLayout {

  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
  }

  public final Context context;
  public View nativeView;

  public ShpSwipeRefreshLayout(Context context) {
    super(context);
    this.context = context;
  }

  public ShpSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  public final boolean canChildScrollUp() {
    if (this.nativeView != null) {
      ShpItemActivity activity =
          this.context instanceof ShpItemActivity
              ? (ShpItemActivity) this.context
              : null;

      if (activity == null) {
        // a plain FrameLayout only wraps the view that actually scrolls
        View scrollingView = this.nativeView;
        // ScrollView extends FrameLayout, so it is excluded and checked itself; a plain
        // FrameLayout wrapper is replaced by its first child.
        if (scrollingView instanceof FrameLayout && !(scrollingView instanceof ScrollView)) {
          scrollingView = ((FrameLayout) scrollingView).getChildAt(0);
        }
        // A direction of -1 asks about scrolling upward, toward the top of the content.
        boolean canChildScrollUp = ViewCompat.canScrollVertically(scrollingView, -1);
        if (canChildScrollUp) {
          if (scrollingView.getParent() != null) {
            scrollingView.getParent().requestDisallowInterceptTouchEvent(true);
          }
          scrollingView.setScrollContainer(true);
          scrollingView.setOnTouchListener(ParentDisallowTouchListenerKt.ParentDisallowTouchListener(0));
        }
        return canChildScrollUp;
      }
    }
    return super.canChildScrollUp();
  }

  public void setNativeView(View nativeView) {
    this.nativeView = nativeView;
  }

}
