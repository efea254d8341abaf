/*
 * Answer entry in the latest-activity list. It inflates the answer layout and binds the inherited
 * picture, date, main and detail text fields, plus a container that callers fill.
 */
package com.peldarex.android.ui.latestactivities.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.peldarex.android.R;

public class AnswerView extends LatestActivityView {

  public final LinearLayout contentContainer;

  public AnswerView(Context context) {
    super(context);
    layoutInflater.inflate(R.layout.view_latest_activity_answer, this);

    profileImageView = findViewById(R.id.profilePicView);
    dateTextView = findViewById(R.id.textViewDate);
    contentTextView = findViewById(R.id.textViewMainContent);
    detailTextView = findViewById(R.id.activityText);

    // Exposed as final so callers can add child views under the answer text.
    contentContainer = findViewById(R.id.activityContainer);
  }
}
