/*
 * Builds the answer input form from LayoutBinding.inflateQuestionAsk, taking the avatar and input
 * from fixed binding slots and attaching a text watcher.
 */
package com.peldarex.android.ui.latestactivities.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.LayoutBinding
import com.peldarex.android.ui.customviews.CircularImageView
import app.resources10.StringResources
import app.resources10.ViewIds
import app.textwatch.TextWatcherAdapter

class AnswerFormView
constructor(context: Context) : RelativeLayout(context) {
    val binding: LayoutBinding
    val avatar: CircularImageView
    val input: EditText
    val submitButton: TextView?

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = LayoutBinding.inflateQuestionAsk(inflater, this)
        // These casts throw ClassCastException during construction if the inflated slots hold
        // other view types.
        avatar = binding.fourthView as CircularImageView
        input = binding.secondView as EditText
        (binding.thirdView as TextView).text = "500"
        // Searched among this view's descendants, so it is null when the layout lacks that id.
        submitButton = findViewById<TextView>(ViewIds.detail_item_ask_submit)
        input.setHint(StringResources.Your_answer)

        input.addTextChangedListener(TextWatcherAdapter(this, 25))
    }
}
