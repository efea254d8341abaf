/*
 * Edits a listing title in an EditText (second child) wrapped in a TextInputLayout (third child),
 * with a read-only TextView (first child) shown when disabled. A watcher forwards each edit to
 * onTitleValueChanged while shouldPublishTitleChanged is true. The state setters swap which of the
 * two is visible and toggle error display. setTitle writes both copies so either state shows the
 * same text.
 */
package com.peldarex.android.feature.listing.ui

import app.ui.binding.MultiLayoutBinding
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import resources.R

class TitleView : ConstraintLayout {

    val binding = MultiLayoutBinding.inflateTitleView(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    /**
     * Defaults to true. Setting it false suppresses onTitleValueChanged, for example around
     * setTitle.
     */
    var shouldPublishTitleChanged = true

    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (shouldPublishTitleChanged) {
                onTitleValueChanged?.invoke(s.toString())
            }
        }
    }

    var onTitleValueChanged: ((String) -> Unit)? = null

    /**
     * No context-only constructor exists, so creating this in code needs an attrs argument, which
     * may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        (binding.secondChild as EditText).addTextChangedListener(textWatcher)
    }

    /**
     * The read-only text is gone and takes no space. In setDisabledState the input layout is only
     * invisible, so its space is kept.
     */
    fun setDefaultState() {
        (binding.thirdChild as TextInputLayout).isErrorEnabled = false

        (binding.firstChild as TextView).isGone = true
        (binding.thirdChild as TextInputLayout).isVisible = true
    }

    fun setDisabledState() {
        (binding.thirdChild as TextInputLayout).isErrorEnabled = false

        (binding.thirdChild as TextInputLayout).isInvisible = true
        (binding.firstChild as TextView).isVisible = true
    }

    fun setOnTitleInputClicked(value: (() -> Unit)?) {
        // Intentionally a no-op.
    }

    /**
     * Also switches out of the disabled layout, so the error is visible from any state.
     */
    fun setTitleError(value: CharSequence?) {
        (binding.firstChild as TextView).isGone = true
        (binding.thirdChild as TextInputLayout).isVisible = true
        (binding.thirdChild as TextInputLayout).isErrorEnabled = true

        (binding.thirdChild as TextInputLayout).error = value
    }

    /**
     * Replaces any earlier focus listener. A null value still installs one, which then does
     * nothing.
     */
    fun setTitleFocusChangeListener(value: ((Boolean) -> Unit)?) {
        (binding.secondChild as EditText).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
            value?.invoke(hasFocus)
        }
    }

    fun setTitle(value: String) {
        // Skipping identical text avoids resetting the field and firing the watcher again. The
        // read-only copy is updated every time.
        if ((binding.secondChild as EditText).text.toString() != value) {
            (binding.secondChild as EditText).setText(value)
        }
        (binding.firstChild as TextView).text = value
    }

    fun setTitleHint(value: String) {
        if ((binding.secondChild as EditText).hint.toString() != value) {
            (binding.secondChild as EditText).hint = value
        }
    }

    /**
     * Replaces all existing filters with a single length filter, which also truncates text set
     * through setTitle. For example, with a limit of 5, "abcdefg" becomes "abcde".
     */
    fun setTitleMaxLength(value: Int) {
        (binding.secondChild as EditText).filters = arrayOf(InputFilter.LengthFilter(value))
    }

}
