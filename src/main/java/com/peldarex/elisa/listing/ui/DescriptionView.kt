/*
 * A description input with three visual states (default, disabled, error) that callers switch
 * between explicitly. The maximum length is shown in the hint and enforced by a length filter on
 * the text field. Focus changes are forwarded through onDescriptionFocusChanged. Typing is handled
 * by a FeedbackTextWatcher that is built with this view and attached to the field in setupView.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.peldarex.elisa.listing.R
import posbinding.PointOfSaleBinding
import watchers.FeedbackTextWatcher

class DescriptionView : ConstraintLayout {

    private val binding: PointOfSaleBinding =
            PointOfSaleBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    /**
     * The default of 0 does not run the setter, so no length filter exists until a value is
     * assigned. Setting 500, for example, shows "500" as the hint and caps input at 500
     * characters. Assigning replaces the field's whole filter array.
     */
    var descriptionMaxLength: Int = 0
        set(value) {
            field = value
            binding.hintView.hint = value.toString()
            binding.editTextView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
        }

    /**
     * Any assignment, null included, shows the error view; only setDefaultState or
     * setDisabledState hides it again.
     */
    var descriptionError: CharSequence? = null
        set(value) {
            field = value
            binding.hintView.visibility = View.VISIBLE
            binding.editTextView.isEnabled = true
            binding.editTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_green_200))
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.text = value
        }

    var onDescriptionValueChanged: ((String) -> Unit)? = null

    var onDescriptionFocusChanged: ((Boolean) -> Unit)? = null

    var shouldPublishDescriptionChanged: Boolean = true

    private val textWatcher = FeedbackTextWatcher(this, 20)

    /**
     * Both constructors run setupView, so the watcher and the focus listener are attached exactly
     * once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    fun setupView(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.editTextView.addTextChangedListener(textWatcher)
        binding.editTextView.setOnFocusChangeListener { _, hasFocus ->
            onDescriptionFocusChanged?.invoke(hasFocus)
        }
    }

    fun setDefaultState() {
        binding.errorView.visibility = View.GONE
        binding.hintView.visibility = View.VISIBLE
        binding.editTextView.isEnabled = true
        binding.editTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_green_200))
    }

    fun setDescription(value: String) {
        // Skipping equal text avoids a needless setText, which would notify the text watcher and
        // reset the cursor.
        if (binding.editTextView.text.toString() != value) {
            binding.editTextView.setText(value)
        }
    }

    /**
     * Unlike the default state, this hides the hint as well and uses the lighter text color for
     * the disabled field.
     */
    fun setDisabledState() {
        binding.errorView.visibility = View.GONE
        binding.hintView.visibility = View.GONE
        binding.editTextView.isEnabled = false
        binding.editTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_green_100))
    }
}
