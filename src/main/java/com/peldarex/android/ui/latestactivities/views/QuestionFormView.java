/*
 * Question input row that shares the add-question layout with the answer form. It binds the send
 * button, picture, input field and counter, and starts the counter at 500. Two watchers are
 * attached to the field, and callers supply the send action through the setter.
 */
package com.peldarex.android.ui.latestactivities.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldarex.android.R;

import textinput.QuestionFormTextWatcher;

import formwatchers.QuestionTextWatcher;

public class QuestionFormView extends LatestActivityView {

  public static final int DEFAULT_VALUE = 0;

  public TextView sendButton;
  public EditText questionField;

  /** Characters counter */
  public TextView counterView;

  public QuestionFormView(Context context) {
    super(context);
    layoutInflater.inflate(R.layout.view_add_question, this);

    sendButton = findViewById(R.id.sendButton);

    profileImageView = findViewById(R.id.questionPicView);

    questionField = findViewById(R.id.inputField);
    counterView = findViewById(R.id.inputSize);
    counterView.setText(String.valueOf(500));
    // Both watchers are notified on every edit; the first receives this view and the second only
    // the field.
    questionField.addTextChangedListener(new QuestionTextWatcher(this));
    questionField.addTextChangedListener(new QuestionFormTextWatcher(questionField));
  }

  /**
   * The send button is found in the constructor, so this can be called at any time after
   * construction.
   */
  public void setSendButtonOnClickListener(View.OnClickListener listener) {
    sendButton.setOnClickListener(listener);
  }
}
