/*
 * Question entry in the latest-activity list. It inflates the question layout, binds the inherited
 * picture, date and text fields, and exposes a container for listing items.
 */
package com.peldarex.android.ui.latestactivities.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.peldarex.android.R;

public class QuestionsView extends LatestActivityView {

  public final LinearLayout listContainer;

  public QuestionsView(Context context) {
    super(context);
    layoutInflater.inflate(R.layout.view_latest_activity_question, this);

    profileImageView = findViewById(R.id.profilePicView);
    dateTextView = findViewById(R.id.textViewDate);
    contentTextView = findViewById(R.id.textViewMainContent);
    detailTextView = findViewById(R.id.activityText);

    // Callers add child rows to this container.
    listContainer = findViewById(R.id.activityContainer);
  }
}
