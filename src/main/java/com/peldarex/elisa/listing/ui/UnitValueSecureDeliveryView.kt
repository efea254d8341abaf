/*
 * Builds a unit label and a numeric value field on a white background, inflating the layout into
 * itself through SecureDeliveryBinding. Construction reads the hint, unit-selection title and
 * edit-screen flag from styled attributes. It also installs the decimal and length filters and
 * attaches a text watcher that forwards every edit to onValueChanged unless
 * shouldPublishValueChanged is false. Callers then use units or setSelectedUnit to fill the unit
 * label and possibly the field's hint, setValue to push text in, and the enable, disable and
 * setError methods to switch the two halves on and off. isEditScreen is set once at construction
 * and decides whether the error area stays off until an error arrives.
 */
package com.peldarex.elisa.listing.ui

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import db.LifecycleDisposables
import f6.SecureDeliveryBinding
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.resources9.ColorResources
import x7.DrawableResources
import app.resources10.StringResources
import x7.StyleableResources

public class UnitValueSecureDeliveryView : ConstraintLayout {

    public var onUnitSelected: ValueListener? = null
    public var onValueChanged: ValueListener? = null
    public var shouldPublishValueChanged: Boolean = true
    public var shouldPublishUnitSelected: Boolean = true
    public var units: List<UnitItem> = emptyList()
        set(value) {
            // The first unit is shown only when the new list is non-empty and differs from the
            // current one, and the comparison runs before field is replaced. Setting [kg, g] over
            // an empty list shows kg; assigning an equal list or an empty list leaves the label
            // untouched.
            if (value.isNotEmpty() && field != value) setSelectedUnit(value[0])
            field = value
        }
    private var rightText: CharSequence? = null
    public var hint: CharSequence? = null
        set(value) {
            field = value
            // Sets the hint on the edit text itself, while setSelectedUnit writes a unit's hint to
            // valueLayout instead.
            binding.valueEditText.hint = value
        }

    public var unitSelectionTitle: CharSequence = ""
    private var isEditScreen = false

    /**
     * Property initializers run before any secondary constructor body, so binding and the watcher
     * already exist when setupFromAttributes runs.
     */
    private val binding: SecureDeliveryBinding =
        SecureDeliveryBinding.bind(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

    private val valueTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // setText calls this synchronously, so a caller can set shouldPublishValueChanged to
            // false around setValue to keep programmatic changes out of onValueChanged.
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

    private fun setupFromAttributes(attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))

        // No default style attribute or resource is passed, so the defStyle given to the
        // three-argument constructor plays no part in resolving these values; the array is
        // recycled only after all reads.
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableResources.UnitValueSecureDeliveryView, DEFAULT_FLAGS, DEFAULT_FLAGS
        )

        with(binding) {
            // Replaces any filters already on the edit text: the decimal filter receives the
            // currency separator from string resources, and the length filter caps input at 11
            // characters.
            valueEditText.filters = arrayOf<InputFilter>(
                DecimalSeparatorFilter(context.getString(StringResources.currency_decimal_separator)),
                InputFilter.LengthFilter(11)
            )
            // Goes through the hint setter, so a missing attribute sets the hint to null; the
            // title instead keeps its empty default when absent.
            hint = a.getString(StyleableResources.UnitValueSecureDeliveryView_uvsdv_inputHint)
            a.getString(StyleableResources.UnitValueSecureDeliveryView_uvsdv_unitSelectionTitle)?.let {
                unitSelectionTitle = it
            }
            isEditScreen =
                a.getBoolean(StyleableResources.UnitValueSecureDeliveryView_uvsdv_isEditScreen, false)
            // On edit screens the error area starts disabled, and setError turns it back on only
            // when a non-null message arrives.
            if (isEditScreen) {
                valueLayout.isErrorEnabled = false
            }
        }
        a.recycle()

        val unitTextView = binding.unitTextView
        // owner is null when the view's context is not a LifecycleOwner, and the disposable is
        // still passed to attach in that case.
        val owner = unitTextView.context as? LifecycleOwner
        // Subscribed with an empty consumer; only the resulting Disposable is kept, to be tied to
        // owner.
        val disposable: Disposable =
            org.bouncycastle.asn1.cryptopro.a.c(unitTextView, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { }
        LifecycleDisposables.attach(disposable, owner)

        // When the edit text loses focus in touch mode, focus is moved to valueLayout.
        binding.valueEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && v.isInTouchMode) binding.valueLayout.requestFocus()
            }
        binding.valueEditText.addTextChangedListener(valueTextWatcher)
    }

    /**
     * Saves and restores only this view's own state and skips the children, so the edit text's
     * content is not restored automatically and the owner must reapply it with setValue. Several
     * instances whose children share ids therefore cannot overwrite each other's state.
     */
    public override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        dispatchThawSelfOnly(container)
    }

    public override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    fun setDisableUnitSelection() {
        // INVISIBLE keeps the arrow's space, so the unit label does not shift when selection is
        // disabled.
        binding.unitArrow.visibility = View.INVISIBLE
        binding.unitTextView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, DrawableResources.empty, 0
        )
        binding.unitTextView.isEnabled = false
    }

    fun setDisableValueInput() {
        with(binding) {
            // Hides the input but keeps its space, turns off its error area and recolours the
            // disabled text; setEnableValueInput restores visibility, enabled state and the error
            // area.
            valueLayout.visibility = View.INVISIBLE
            valueLayout.isErrorEnabled = false
            valueEditText.isEnabled = false
            valueEditText.setTextColor(
                ContextCompat.getColor(
                    context, ColorResources.dark_green_200
                )
            )
        }
    }

    fun setEnableUnitSelection() {
        binding.unitArrow.visibility = View.VISIBLE
        binding.unitTextView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, DrawableResources.select_category_arrow_down, 0
        )
        binding.unitTextView.isEnabled = true
    }

    fun setEnableValueInput() {
        with(binding) {
            valueLayout.visibility = View.VISIBLE
            valueEditText.isEnabled = true
            valueLayout.isErrorEnabled = true
        }
    }

    /**
     * Always re-enables value input. The arrow comes back only if unit selection is still enabled,
     * because setDisableUnitSelection clears unitTextView.isEnabled. A null value clears the
     * message without changing whether the error area is enabled.
     */
    fun setError(value: CharSequence?) {
        with(binding) {
            valueLayout.visibility = View.VISIBLE
            valueEditText.isEnabled = true
            if (unitTextView.isEnabled) {
                unitArrow.visibility = View.VISIBLE
                unitTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, DrawableResources.select_category_arrow_down, 0
                )
            }
            // On edit screens the error area stays off until a non-null error is set; otherwise
            // its enabled state is left as it was.
            if (value != null && isEditScreen) valueLayout.isErrorEnabled = true
            valueLayout.error = value
        }
    }

    fun setRightText(value: CharSequence) {
        // Kept in rightText and shown as valueLayout's suffix.
        rightText = value
        binding.valueLayout.suffixText = value
    }

    fun setValue(value: String) {
        // Equal text is skipped, so a listener that passes the value it just received back to
        // setValue does not fire onValueChanged again.
        if ("${binding.valueEditText.text}" != value) {
            binding.valueEditText.setText(value)
        }
    }

    fun setSelectedUnit(value: UnitItem?) {
        // A null unit blanks the label. A null or blank unit hint leaves the previous hint in
        // place, so switching to a unit whose hint is "  " keeps the last hint.
        val hint = value?.hint
        binding.unitTextView.text = value?.name ?: ""
        if (!hint.isNullOrBlank()) {
            binding.valueLayout.hint = hint
        }
    }

    companion object {
        /**
         * Used as both defStyleAttr and defStyleRes when reading styled attributes.
         */
        private const val DEFAULT_FLAGS = 0
    }

}
