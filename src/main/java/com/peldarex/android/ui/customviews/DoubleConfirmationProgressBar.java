/*
 * Shows four progress segments whose child views start disabled and are enabled as the state
 * advances. initViews inflates the layout into this view and keeps the four segment layouts.
 * onFinishInflate disables all their children, and setState enables them again by state name.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldarex.android.R;

/**
 * Progression bar view for the double confirmation.
 */
public class DoubleConfirmationProgressBar extends LinearLayout {

  public DoubleConfirmationProgressBar(Context context) {
    super(context);
    initViews(context);
  }

  public DoubleConfirmationProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public DoubleConfirmationProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  public RelativeLayout layoutOne;
  public RelativeLayout layoutTwo;
  public RelativeLayout layoutThree;
  public RelativeLayout layoutFour;

  /**
   * Touches only direct children, not the segment layout itself or deeper descendants.
   */
  public static void setChildrenEnabled(RelativeLayout relativeLayout, boolean enabled) {
    for (int i = 0; i < relativeLayout.getChildCount(); i++) {
      relativeLayout.getChildAt(i).setEnabled(enabled);
    }
  }

  public final void initViews(Context context) {
    View rootView = View.inflate(context, R.layout.view_doubleconfirmationprogressbar, this);

    layoutOne = (RelativeLayout) rootView.findViewById(R.id.double_confirmation_progress_one);
    layoutTwo = (RelativeLayout) rootView.findViewById(R.id.double_confirmation_progress_two);
    layoutThree = (RelativeLayout) rootView.findViewById(R.id.double_confirmation_progress_three);
    layoutFour = (RelativeLayout) rootView.findViewById(R.id.double_confirmation_progress_four);
  }

  /**
   * Only enables: an unknown state changes nothing, no state disables a segment, and a null state
   * throws.
   */
  public final void setState(String state) {
    if (state.equals("confirmed")) {
      // Confirmed lights segments one and three; chatready adds two and four.
      setChildrenEnabled(layoutOne, true);
      setChildrenEnabled(layoutThree, true);

    } else if (state.equals("chatready")) {
      setChildrenEnabled(layoutOne, true);
      setChildrenEnabled(layoutThree, true);
      setChildrenEnabled(layoutTwo, true);
      setChildrenEnabled(layoutFour, true);
    }
  }

  @Override
  public final void onFinishInflate() {
    // Runs when the view comes from XML; a view made in code keeps the enabled states set in the
    // layout file.
    super.onFinishInflate();
    setChildrenEnabled(layoutOne, false);
    setChildrenEnabled(layoutTwo, false);
    setChildrenEnabled(layoutThree, false);
    setChildrenEnabled(layoutFour, false);
  }
}
