/*
 * Wraps a multi-line description field with a remaining-characters counter and an error text, and
 * offers default, error and disabled states. Each constructor inflates the binding and then
 * attaches a text watcher and a focus dispatcher to the field. Setters store the listeners, the
 * length limit and a publish flag.
 */
package com.peldarex.android.feature.listing.ui

import app.adapter.ViewFocusDispatcher
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.widget.EditText
import android.widget.TextView
import app.ui.binding.MultiLayoutBinding
import resources.R
import app.textwatch.TextWatcherAdapter

class DescriptionView : ConstraintLayout {
    /**
     * true until setShouldPublishDescriptionChanged changes it.
     */
    var shouldPublishDescription = true

    /**
     * 0 until setDescriptionMaxLength sets the limit.
     */
    var maxLength = 0
        private set

    var focusChangedListener: ((Boolean) -> Unit)? = null
    var valueChangedListener: ((String) -> Unit)? = null

    val binding: MultiLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = MultiLayoutBinding.inflateDescriptionView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

        initializeLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflateDescriptionView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

        initializeLayout()
    }

    private fun initializeLayout() {
        val textjungler = TextWatcherAdapter(this, 1)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        (binding.thirdChild as EditText).apply {
            // Attached after inflation, so it sees every later change, including text set by
            // setDescription.
            addTextChangedListener(textjungler)

            onFocusChangeListener = ViewFocusDispatcher(this@DescriptionView, 1)
        }

    }

    /**
     * Hides the error text, shows the counter and re-enables editing in the normal text colour.
     */
    fun setDefaultState() {
        binding.apply {
            secondChild.visibility = View.GONE
            firstChild.visibility = View.VISIBLE

            (thirdChild as EditText).apply {
                isEnabled = true

                setTextColor(ContextCompat.getColor(this@DescriptionView.context, R.color.dark_green_200))
            }
        }
    }

    fun setDescription(value: String) {
        binding.apply {
            // Writing only on a difference avoids a setText that would notify the text watcher
            // again and move the cursor back to the start.
            if ((thirdChild as EditText).getText().toString() != value) {
                (thirdChild as EditText).setText(value)
            }
        }
    }

    fun setDescriptionError(value: CharSequence?) {
        binding.apply {
            // Unlike setDefaultState, this keeps secondChild visible with the message; a null
            // message shows it empty.
            firstChild.visibility = View.VISIBLE

            (thirdChild as EditText).apply {
                isEnabled = true

                setTextColor(ContextCompat.getColor(this@DescriptionView.context, R.color.dark_green_200))
            }

            (secondChild as TextView).apply {
                visibility = View.VISIBLE
                text = value
            }
        }
    }

    fun setDescriptionMaxLength(value: Int) {
        // With a limit of 500 and 120 characters already in the field, the counter hint reads 380;
        // the new array replaces any earlier filters on the field.
        maxLength = value
        binding.apply {
            // what is left of it, as the text watcher counts it: a description set before the limit counts too
            (firstChild as TextView).hint = (maxLength - (thirdChild as EditText).length()).toString()
            (thirdChild as EditText).filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }

    fun setDisabledState() {
        binding.apply {
            secondChild.visibility = View.GONE
            // Hides both the counter and the error text and disables the field in the lighter
            // colour.
            firstChild.visibility = View.GONE

            (thirdChild as EditText).apply {
                isEnabled = false

                setTextColor(ContextCompat.getColor(this@DescriptionView.context, R.color.dark_green_100))
            }
        }
    }

    fun setOnDescriptionFocusChanged(block: ((Boolean) -> Unit)?) {
        focusChangedListener = block
    }

    fun setOnDescriptionValueChanged(block: ((String) -> Unit)?) {
        valueChangedListener = block
    }

    fun setShouldPublishDescriptionChanged(shouldPublish: Boolean) {
        shouldPublishDescription = shouldPublish
    }
}
