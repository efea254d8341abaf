/*
 * Builds the question entry form from the shared inflateQuestionAsk layout, exposes the avatar and
 * edit text from binding slots, and lets callers wire the send action.
 */
package com.peldarex.android.ui.latestactivities.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.LayoutBinding
import com.peldarex.android.ui.customviews.CircularImageView
import app.textwatch.TextWatcherAdapter

class QuestionFormView
constructor(context: Context) : RelativeLayout(context) {
    val binding: LayoutBinding
    val avatar: CircularImageView
    var askEditText: EditText

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = LayoutBinding.inflateQuestionAsk(inflater, this)
        avatar = binding.fourthView as CircularImageView
        askEditText = binding.secondView as EditText
        (binding.thirdView as TextView).text = "500"
        // Both watchers sit on the same EditText, one given this view and one given the EditText,
        // and each text change runs them in the order they were registered.
        askEditText.addTextChangedListener(TextWatcherAdapter(this, 26))
        askEditText.addTextChangedListener(TextWatcherAdapter(askEditText, 22))
    }

    // Passing null removes any click listener set earlier on firstView.
    fun setSendButtonOnClickListener(onClickListener: View.OnClickListener?) {
        (binding.firstView as TextView).setOnClickListener(onClickListener)
    }
}
