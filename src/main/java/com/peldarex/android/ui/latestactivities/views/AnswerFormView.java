/*
 * Answer input row for the latest-activity list. It reuses the add-question layout, binds the
 * picture, input field, counter and label, and sets the answer hint. It then attaches a watcher
 * that receives this view.
 */
package com.peldarex.android.ui.latestactivities.views;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.peldarex.android.R;

import formwatchers.AnswerTextWatcher;

public class AnswerFormView extends LatestActivityView {

  /** EditText field */
  public final EditText inputField;

  /** Characters counter */
  public final TextView maxLengthCounter;

  public final TextView labelView;

  public AnswerFormView(Context context) {
    super(context);
    layoutInflater.inflate(R.layout.view_add_question, this);

    profileImageView = findViewById(R.id.questionPicView);
    inputField = findViewById(R.id.inputField);
    maxLengthCounter = findViewById(R.id.inputSize);
    // The counter starts at 500 before anything is typed.
    maxLengthCounter.setText(String.valueOf(500));
    labelView = findViewById(R.id.sendButton);
    inputField.setHint(R.string.hint_latest_activity_answer_field);
    // The watcher gets this whole view, so it can reach the public counter and label fields.
    inputField.addTextChangedListener(new AnswerTextWatcher(this));
  }
}
