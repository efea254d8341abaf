/*
 * Shows a unit label beside a numeric value field that can switch between an editable layout and
 * read-only text views, inflating its content through ProfileSectionsBinding. Construction ties
 * subscriptions on the unit label and editSecondRowPrice to their lifecycle owners and installs
 * the focus handoff, text watcher and input filters. It then reads the hint, unit-selection title
 * and edit-screen flag from styled attributes. After inflation, a ViewGroup child declared in XML
 * is moved into secondRowContainer. setDefaultState and setDisabledState swap between editable and
 * read-only display, and both finish with updateErrorState. setValue and setSelectedUnit keep the
 * edit text, valueText and the two hints in step.
 */
package com.peldarex.elisa.listing.ui

import H.ProfileSectionsBinding
import app.compat.DecimalInputFilter as DecimalSeparatorFilter
import Wa.ValueListener
import Y7.UnitItem
import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.resources9.ColorResources
import x7.DrawableResources
import app.resources10.StringResources
import x7.StyleableResources

public class UnitValueView : ConstraintLayout {

    public var onUnitSelected: ValueListener? = null
    public var onValueChanged: ValueListener? = null
    public var shouldPublishValueChanged: Boolean = true
    public var shouldPublishUnitSelected: Boolean = true
    public var units: List<UnitItem> = emptyList()
        set(value) {
            // The first unit is selected only for a non-empty list that differs from the current
            // one: setting [kg, g] over an empty list shows kg, while an equal or empty list
            // changes nothing.
            if (value.isNotEmpty() && field != value) setSelectedUnit(value[0])
            field = value
        }
    public var hint: CharSequence? = null
        set(value) {
            // Written to both valueLayout and disabledValueText, so the same hint shows in
            // editable and read-only display.
            field = value
            binding.valueLayout.hint = value
            binding.disabledValueText.hint = value
        }

    public var unitSelectionTitle: CharSequence = ""
    private var isEditScreen = false

    /**
     * Initialized before any secondary constructor body runs, so setupFromAttributes can use it.
     */
    private val binding: ProfileSectionsBinding =
        ProfileSectionsBinding.bind(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

    private val valueTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // setText triggers this synchronously, so setting shouldPublishValueChanged to false
            // around setValue keeps programmatic changes out of onValueChanged.
            if (shouldPublishValueChanged) onValueChanged?.onValueChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    public constructor(context: Context) : super(context) {
        setupFromAttributes(null)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupFromAttributes(attrs)
    }

    public constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        setupFromAttributes(attrs)
    }

    /**
     * On edit screens the whole error area is switched off. Elsewhere only the message is cleared,
     * and the area's enabled state is left as it was.
     */
    private fun updateErrorState() {
        if (isEditScreen) {
            binding.valueLayout.isErrorEnabled = false
        } else {
            binding.valueLayout.error = null
        }
    }

    private fun setupFromAttributes(attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))

        with(binding) {
            if (isEditScreen) {
                valueLayout.isErrorEnabled = false
            }

            // The owner is null when the context is not a LifecycleOwner, and the disposable is
            // still passed to attach.
            val unitOwner = unitTextView.context as? LifecycleOwner
            // Subscribed with an empty consumer, and only its Disposable is kept. The same steps
            // repeat for editSecondRowPrice below, with a separate owner lookup.
            val unitDisposable: Disposable =
                org.bouncycastle.asn1.cryptopro.a.c(unitTextView, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe { }
            LifecycleDisposables.attach(unitDisposable, unitOwner)

            // When the edit text loses focus in touch mode, focus is moved to valueText.
            valueEditText.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus && v.isInTouchMode) valueText.requestFocus()
                }
            // Every text change, typed or set through setValue, passes through this watcher.
            valueEditText.addTextChangedListener(valueTextWatcher)

            val secondRowOwner = editSecondRowPrice.context as? LifecycleOwner
            val secondRowDisposable: Disposable =
                org.bouncycastle.asn1.cryptopro.a.c(editSecondRowPrice, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe { }
            LifecycleDisposables.attach(secondRowDisposable, secondRowOwner)

            // Resolved with no default style attribute or resource, so the constructor's defStyle
            // is not used here; the array is recycled after the last read.
            val a = context.obtainStyledAttributes(attrs, StyleableResources.UnitValueView, DEFAULT_FLAGS, DEFAULT_FLAGS)
            // Replaces any existing filters: decimal input uses the separator string from
            // resources, and the length is capped at 11 characters.
            valueEditText.filters = arrayOf<InputFilter>(
                DecimalSeparatorFilter(context.getString(StringResources.currency_decimal_separator)),
                InputFilter.LengthFilter(11)
            )
            // The setter writes the hint to both valueLayout and disabledValueText, and a missing
            // attribute sets it to null; the title keeps its empty default when absent.
            hint = a.getString(StyleableResources.UnitValueView_inputHint)
            a.getString(StyleableResources.UnitValueView_unitSelectionTitle)?.let {
                unitSelectionTitle = it
            }
            // isEditScreen gets its value here, from the attributes, and it controls both this
            // line and later calls to updateErrorState and setError.
            isEditScreen = a.getBoolean(StyleableResources.UnitValueView_isEditScreen, false)
            if (isEditScreen) valueLayout.isErrorEnabled = false
            a.recycle()
        }
    }

    /**
     * Saves and restores only this view's own state and skips the children, so the owner must
     * reapply the value with setValue. Instances whose children share ids cannot overwrite each
     * other's state.
     */
    public override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        dispatchThawSelfOnly(container)
    }

    public override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        bringChildToFront(this)
        // Index 0 stays in place. A ViewGroup at index 1 is removed before addView because a view
        // can have only one parent. Any children past index 1, or a non-ViewGroup at index 1, stay
        // where they are.
        if (childCount > 1) {
            val viewGroup = getChildAt(1)
            if (viewGroup is ViewGroup) {
                removeView(viewGroup)
                binding.secondRowContainer.addView(viewGroup)
            }
        }
    }

    /**
     * Editable display: the read-only texts are hidden with their space kept, the layout and edit
     * text are shown and enabled, and the unit label gets its arrow drawable back.
     */
    public fun setDefaultState() {
        binding.disabledValueText.visibility = View.INVISIBLE
        binding.valueText.visibility = View.INVISIBLE
        binding.unitArrow.visibility = View.VISIBLE
        binding.valueLayout.visibility = View.VISIBLE
        binding.valueEditText.isEnabled = true
        binding.unitTextView.isEnabled = true
        binding.unitTextView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, DrawableResources.select_category_arrow_down, 0
        )
        updateErrorState()
    }

    /**
     * Read-only display: the read-only texts replace the editable layout, and the unit label loses
     * its arrow and is disabled. The hint property is copied to disabledValueText, overriding any
     * unit hint that setSelectedUnit put there.
     */
    public fun setDisabledState() {
        binding.unitArrow.visibility = View.INVISIBLE
        binding.valueLayout.visibility = View.INVISIBLE
        binding.disabledValueText.visibility = View.VISIBLE
        binding.valueText.visibility = View.VISIBLE
        binding.valueEditText.isEnabled = false
        binding.disabledValueText.hint = hint
        binding.unitTextView.isEnabled = false
        binding.unitTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            DrawableResources.empty,
            0
        )
        updateErrorState()
    }

    /**
     * Disables only unit selection and leaves value input and the read-only texts as they are,
     * unlike setDisabledState.
     */
    public fun setDisableUnitSelection() {
        binding.unitArrow.visibility = View.INVISIBLE
        binding.unitTextView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, DrawableResources.empty, 0
        )
        binding.unitTextView.isEnabled = false
    }

    /**
     * Always returns to the editable layout, hiding the read-only texts. The arrow is restored
     * only while the unit label is still enabled.
     */
    public fun setError(value: CharSequence?) {
        with(binding) {
            disabledValueText.visibility = View.INVISIBLE
            valueText.visibility = View.INVISIBLE
            valueLayout.visibility = View.VISIBLE
            valueEditText.isEnabled = true
            if (unitTextView.isEnabled) {
                unitArrow.visibility = View.VISIBLE
                unitTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, DrawableResources.select_category_arrow_down, 0
                )
            }
            // On edit screens the error area is enabled only for a non-null message; a null value
            // just clears the error.
            if (value != null && isEditScreen) valueLayout.isErrorEnabled = true
            valueLayout.error = value
        }
    }

    public fun setValue(value: String) {
        // valueText is updated only inside this branch, so it mirrors values set here, not typed
        // text. If the edit text already holds "12", setValue("12") leaves valueText as it was.
        if ("${binding.valueEditText.text}" != value) {
            binding.valueEditText.setText(value)
            binding.valueText.text = value
        }
    }

    public fun setSelectedUnit(value: UnitItem?) {
        // A null unit blanks the label. A non-blank unit hint goes to both the layout and the
        // read-only text, and a blank one keeps the previous hints.
        val hint = value?.hint
        binding.unitTextView.text = value?.name ?: ""
        if (!hint.isNullOrBlank()) {
            binding.valueLayout.hint = hint
            binding.disabledValueText.hint = hint
        }
    }

    companion object {
        /**
         * Used as both defStyleAttr and defStyleRes when reading styled attributes.
         */
        private const val DEFAULT_FLAGS = 0
    }

}
