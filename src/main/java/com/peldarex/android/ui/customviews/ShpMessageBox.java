/*
 * initViews inflates the box layout and finds the title, body and two action containers.
 * setMessage then fills them from a message and rebuilds the action buttons on every call. The
 * listener is only stored here; each button gets an ActionTouchListener built from this view and
 * its action.
 */
package com.peldarex.android.ui.customviews;

import dialogs.DialogUtils;

import listeners.ActionTouchListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.PeldarexMessage;
import com.peldarex.android.core.common.entity.PeldarexMessageAction;

/**
 * Shows a PeldarexMessage's title, body and action buttons, and hides itself when given a null
 * message.
 */
public class ShpMessageBox extends LinearLayout {

  public static final int DEFAULT_STYLE = 0;

  public PeldarexMessage message;
  public LayoutInflater inflater;
  public ActionListener listener;

  // XML elements
  public TextView titleView;
  public TextView bodyView;
  public LinearLayout primaryActionsContainer;
  public LinearLayout secondaryActionsContainer;

  public interface ActionListener {
    void onActionClick(PeldarexMessageAction action);

    void onActionLongClick(PeldarexMessageAction action);
  }

  public ShpMessageBox(Context context) {
    super(context);
    initViews();
  }

  public ShpMessageBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Builds the views first, since setMessage writes into them.
   */
  public ShpMessageBox(FragmentActivity activity, PeldarexMessage message) {
    super(activity);
    initViews();
    setMessage(message);
  }

  public final void initViews() {
    // set up inflater
    inflater = LayoutInflater.from(getContext());

    inflater.inflate(R.layout.view_shp_message_box, this);

    titleView = (TextView) findViewById(R.id.view_title);
    bodyView = (TextView) findViewById(R.id.view_body);

    primaryActionsContainer =
        (LinearLayout) findViewById(R.id.view_primary_actions_container);
    secondaryActionsContainer =
        (LinearLayout) findViewById(R.id.view_secondary_actions_container);
  }

  public void setListener(final ActionListener listener) {
    this.listener = listener;
  }

  public void setMessage(PeldarexMessage message) {
    if (message != null) {
      this.message = message;

      titleView.setText(message.getTitle());
      bodyView.setText(message.getBody());

      // Old buttons are removed so repeated calls do not stack them.
      primaryActionsContainer.removeAllViews();
      secondaryActionsContainer.removeAllViews();

      if (this.message.getActions().size() > 0) {
        int actionIndex = 0;
        for (PeldarexMessageAction action : this.message.getActions()) {
          LinearLayout containerView;

          // The first two entries go to the primary row and the rest to the secondary row; a null
          // entry still uses up a slot, so with actions [A, null, B] only A is primary and B goes
          // to the secondary row.
          if (actionIndex < 2) {
            containerView = primaryActionsContainer;
          } else {
            containerView = secondaryActionsContainer;
          }

          actionIndex++;

          if (action != null) {
            // The primary container is passed only for layout params; false keeps the button
            // unattached until it is wrapped below.
            Button actionView =
                (Button) inflater.inflate(R.layout.view_shp_message_action, primaryActionsContainer,
                    false);
            actionView.setText(action.getLabel());
            actionView.setBackgroundResource(
                action.getHighlighted() ? R.drawable.shp_message_box_action_primary_bg
                    : R.drawable.button_link);
            actionView.setOnTouchListener(new ActionTouchListener(this, action));

            LinearLayout layout = new LinearLayout(getContext());
            // Wrapper width is half the primary container's layout width, and weight 1 lets
            // wrappers in one row share spare space.
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(primaryActionsContainer.getLayoutParams().width / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            int padding = (int) (DialogUtils.dpToPx(getContext(), 4));
            layoutParams.setMargins(padding, padding, padding, padding);
            layout.setLayoutParams(layoutParams);
            layout.addView(actionView);

            containerView.addView(layout);
            // A container is shown only when it gets a button, so one that gets none keeps its
            // earlier visibility.
            containerView.setVisibility(View.VISIBLE);
          }
        }
      } else {
        // An empty action list hides both rows.
        primaryActionsContainer.setVisibility(View.GONE);
        secondaryActionsContainer.setVisibility(View.GONE);
      }

      setVisibility(View.VISIBLE);
    } else {
      // A null message only hides the box; the previous message and its views stay as they were.
      setVisibility(View.GONE);
    }
    invalidate();
  }
}
