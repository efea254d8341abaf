/*
 * Shows a decimal amount field beside a tappable unit label inside a white ConstraintLayout built
 * from PhoneInputBinding. Layout attributes set the hint, the picker title and the edit-screen
 * flag once, at construction. After that, taps on dialText open a throttled dialog that lists the
 * units by display name. Typed text and picked units go out through onValueChanged and
 * onUnitSelected; clearing either shouldPublish flag makes the next change apply silently, and the
 * flag is then set back to true. The host supplies the list with setUnits and switches the value
 * and unit parts on and off with the enable, disable and error methods.
 */
package com.peldarex.android.feature.listing.ui

import java.util.Currency
import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import app.compat.DecimalInputFilter
import app.listing.UnitEntry
import app.resources6.R
import db.LifecycleDisposables
import viewbinding.PhoneInputBinding
import java.util.concurrent.TimeUnit

class UnitValueSecureDeliveryView : ConstraintLayout {
    /**
     * Entries the picker lists and that unit matches against; setUnits compares against this old
     * list before replacing it.
     */
    internal var units: List<UnitEntry> = emptyList()

    /**
     * Dialog title; it stays empty unless the uvsdv_unitSelectionTitle attribute or a caller sets
     * it.
     */
    var unitSelectionTitle: CharSequence = ""

    /**
     * Receives a picked unit; while this is null, taps on the unit label open no dialog at all.
     */
    var onUnitSelected: ((UnitEntry) -> Unit)? = null

    var onValueChanged: ((String) -> Unit)? = null

    /**
     * Read from the uvsdv_isEditScreen attribute once; when true, the error area starts disabled
     * and setError turns it on only for a non-null message.
     */
    var isEditScreen: Boolean = false
        private set

    /**
     * A caller clears this so the next text change applies without calling onValueChanged; the
     * watcher sets it back to true.
     */
    var shouldPublishValueChanged: Boolean = true

    var shouldPublishUnitSelected: Boolean = true

    /** Whether doorstep delivery applies; set while the shipping price is above zero. */
    var isDoorstepVisible: Boolean = false

    val binding = PhoneInputBinding.bindUnitValue(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    // Publishes the typed value, or applies it silently once while publishing is suspended
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Empty or null text is reported as "0", so listeners never receive an empty string.
            val valueCopy = if (!s.isNullOrEmpty()) s.toString() else "0"
            if (shouldPublishValueChanged) {
                onValueChanged?.invoke(valueCopy)
            } else {
                // Silent path: for an emptied field, assigning "0" calls setText, which re-enters
                // this watcher while the flag is still false. That inner pass finds the text
                // already equal to "0", so the setter does nothing, and both passes end by
                // re-arming the flag. Non-empty text already matches, so only the flag flips.
                value = valueCopy
                shouldPublishValueChanged = true
            }
        }
    }

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Restores only this view's own state; the children are left out.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Saves only this view's own state; the children are left out.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Runs from every constructor: paints the background white, reads the styled attributes,
     * installs the input filters and wires the picker clicks, focus handling and text watcher.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UnitValueSecureDeliveryView, 0, 0)

        with(binding) {
            val charset = context.getString(R.string.currency_decimal_separator)
            // Input passes the decimal filter built from the separator string, then LengthFilter
            // caps the text at 11 characters, so a twelfth typed character is dropped.
            phoneNumberEditText.filters = arrayOf<InputFilter>(DecimalInputFilter(charset), InputFilter.LengthFilter(11))
            hint = attributes.getString(R.styleable.UnitValueSecureDeliveryView_uvsdv_inputHint)

            attributes.getString(R.styleable.UnitValueSecureDeliveryView_uvsdv_unitSelectionTitle)?.let {
                unitSelectionTitle = it
            }
            isEditScreen = attributes.getBoolean(R.styleable.UnitValueSecureDeliveryView_uvsdv_isEditScreen, false)

            // Edit screens start with the error area off; setError re-enables it when a message
            // arrives.
            if (isEditScreen) phoneNumberLayout.isErrorEnabled = false

            // Recycled only after every attribute has been read, since a recycled TypedArray must
            // not be read again.
            attributes.recycle()

            // The subscription is bound to the hosting lifecycle owner, when there is one
            val owner = dialText.context as? LifecycleOwner
            // throttleFirst passes the first tap and ignores taps for the next 2000 ms, so taps at
            // 0, 600 and 2100 ms open dialogs only at 0 and 2100 ms.
            val disposable = dialText.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The listener is read at tap time, so assigning onUnitSelected after
                    // construction still enables the picker.
                    val listener = onUnitSelected
                    if (listener != null) {
                        val list = AlertDialog.Builder(context, R.style.AlertDialog)
                            .setTitle(unitSelectionTitle)
                            .setItems(units.map { it.displayName }.toTypedArray()) { _, which ->
                                val unit = units[which]
                                // Same one-shot rule as the text watcher: with publishing off, the
                                // pick is only shown on the label, and the flag is then re-armed.
                                if (shouldPublishUnitSelected) {
                                    listener.invoke(unit)
                                } else {
                                    setSelectedUnit(unit)
                                    shouldPublishUnitSelected = true
                                }
                            }
                        list.show()
                    }
                }
            LifecycleDisposables.autoDispose(disposable, owner)

            // The floating hint is hidden while the field has focus and comes back when focus
            // leaves.
            phoneNumberEditText.setOnFocusChangeListener { _, hasFocus ->
                phoneNumberLayout.isHintEnabled = !hasFocus
            }

            // Attached after the filters, so every later edit, whether typed or set through value,
            // reaches the watcher.
            phoneNumberEditText.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Writes only when the text differs, so setting an equal value causes no watcher pass and no
     * setText cursor reset.
     */
    var value: String
        get() = binding.phoneNumberEditText.text.toString()
        set(value) = if (binding.phoneNumberEditText.text.toString() != value) {
            binding.phoneNumberEditText.setText(value)
        } else {
            Unit
        }

    var hint: CharSequence?
        get() = binding.phoneNumberEditText.hint
        set(value) = binding.phoneNumberEditText.setHint(value)

    /**
     * Mirrors the layout's suffix text; reading it before any suffix is set throws, because the
     * getter asserts non-null.
     */
    var rightText: CharSequence
        get() = binding.phoneNumberLayout.suffixText!!
        set(value) = binding.phoneNumberLayout.setSuffixText(value)

    /**
     * Shows and enables the value field, restores the unit arrow only while unit selection is
     * enabled, then sets the message; passing null clears it.
     */
    fun setError(value: CharSequence?) {
        binding.phoneNumberLayout.visibility = View.VISIBLE
        binding.phoneNumberEditText.isEnabled = true

        if (binding.dialText.isEnabled) {
            binding.unitLine.visibility = View.VISIBLE
            binding.dialText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                binding.dialText,
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.dark_green_50)
                )
            )
        }

        // Error display is forced on only for a real message on an edit screen; elsewhere, the
        // layout's current error-enabled state decides whether the text shows.
        if (value != null && isEditScreen) {
            binding.phoneNumberLayout.isErrorEnabled = true
        }
        binding.phoneNumberLayout.error = value
    }

    fun setEnableUnitSelection() {
        binding.unitLine.visibility = View.VISIBLE
        binding.dialText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_down,
            0
        )
        binding.dialText.isEnabled = true
        TextViewCompat.setCompoundDrawableTintList(
            binding.dialText,
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.dark_green_50)
            )
        )
    }

    /**
     * INVISIBLE keeps the line's space in the layout, so neighbouring views do not shift; the
     * arrow is swapped for the empty drawable instead of being removed.
     */
    fun setDisableUnitSelection() {
        binding.unitLine.visibility = INVISIBLE
        binding.dialText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.empty,
            0
        )
        binding.dialText.isEnabled = false
    }

    /** The currency of the shown unit; setting one selects its unit, if it is among the units. */
    var unit: Currency?
        get() = units.firstOrNull { it.displayName == binding.dialText.text.toString() }?.data as? Currency
        set(value) {
            // The getter maps back by comparing display names with the label text, and yields null
            // when no entry matches or its data is not a Currency. This setter matches by data
            // equality, so a currency that has no entry leaves the selection unchanged.
            units.firstOrNull { it.data == value }?.let { setSelectedUnit(it) }
        }

    /**
     * A null entry clears the label; the layout hint changes only when the entry carries non-blank
     * hint text, otherwise the previous hint stays.
     */
    fun setSelectedUnit(value: UnitEntry?) {
        binding.dialText.text = value?.displayName ?: ""
        value?.hintText
            ?.takeIf { it.isNotBlank() }
            ?.let { binding.phoneNumberLayout.hint = it }
    }

    fun setUnits(value: List<UnitEntry>) {
        // The old list is compared before it is replaced, so passing an equal list again keeps the
        // current pick instead of resetting to the first entry. An empty list selects nothing and
        // leaves the label text as it was.
        if (value.isNotEmpty() && units != value) {
            setSelectedUnit(value.first())
        }
        units = value
    }

    /** Makes the price field editable again, for the price alias that the delivery row shows. */
    fun usePriceAlias() {
        setEnableValueInput()
    }

    /**
     * Turns error display on even on edit screens.
     */
    fun setEnableValueInput() {
        binding.phoneNumberLayout.visibility = View.VISIBLE
        binding.phoneNumberEditText.isEnabled = true
        binding.phoneNumberLayout.isErrorEnabled = true
    }

    /**
     * Hidden with INVISIBLE so the row keeps its height; setEnableValueInput restores visibility,
     * enabled state and errors but leaves the text colour set here.
     */
    fun setDisableValueInput() {
        binding.phoneNumberLayout.visibility = INVISIBLE
        binding.phoneNumberLayout.isErrorEnabled = false
        binding.phoneNumberEditText.isEnabled = false
        binding.phoneNumberEditText.setTextColor(
            ContextCompat.getColor(context, R.color.dark_green_200)
        )
    }
}
