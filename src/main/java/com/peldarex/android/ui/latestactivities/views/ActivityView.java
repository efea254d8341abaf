/*
 * Row view for one latest-activity entry. The constructor inflates the item layout into this view
 * and binds the inherited picture, text and date fields plus its own container, icon, unread
 * marker and divider. Callers then toggle the divider and the unread marker through the two
 * setters.
 */
package com.peldarex.android.ui.latestactivities.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldarex.android.R;

public class ActivityView extends LatestActivityView {

  public final RelativeLayout container;
  public final ImageView iconView;
  public final View readStatusIndicator;
  public final View dividerView;

  public ActivityView(Context context) {
    super(context);
    // Inflating with this as root attaches the children here, which is why the findViewById calls
    // that follow can find them.
    layoutInflater.inflate(R.layout.view_latest_activity_item, this);

    profileImageView = findViewById(R.id.profilePicView);
    container = findViewById(R.id.contentContainer);
    contentTextView = findViewById(R.id.textViewMainContent);
    dateTextView = findViewById(R.id.textViewDate);
    iconView = findViewById(R.id.activityIconView);
    readStatusIndicator = findViewById(R.id.unreadIndicator);
    dividerView = findViewById(R.id.divider);
  }

  /**
   * Takes a View visibility constant such as GONE; nothing happens if the layout has no divider.
   */
  public void setDividerVisibility(int visibility) {
    if(dividerView != null) {
      dividerView.setVisibility(visibility);
    }
  }

  /**
   * A read entry hides the marker with GONE so it takes no space, and an unread one shows it.
   */
  public void setReadStatus(boolean isRead) {
    if (readStatusIndicator != null) {
      if (isRead) {
        readStatusIndicator.setVisibility(View.GONE);
      } else {
        readStatusIndicator.setVisibility(View.VISIBLE);
      }
    }
  }
}
