/*
 * Holds a coordinator layout and the action button inside it as one view binding whose root is the
 * coordinator layout.
 */
package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.peldarex.android.core.customviews.buttons.ShparkleButton;

public final class CoordinatorButtonBinding implements ViewBinding {
  public final int variant;

  public final CoordinatorLayout coordinatorLayout;

  public final ShparkleButton actionButton;

  public CoordinatorButtonBinding(CoordinatorLayout coordinatorLayout,
      ShparkleButton actionButton, int variant) {
    this.variant = variant;
    this.coordinatorLayout = coordinatorLayout;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    // Every value of variant, 0 or any other, yields the same coordinatorLayout, so the root never
    // depends on it.
    switch (variant) {
      case 0:
        return coordinatorLayout;
      default:
        return coordinatorLayout;
    }
  }
}
