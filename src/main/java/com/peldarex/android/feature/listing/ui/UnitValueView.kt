/*
 * Provides the same amount-and-unit input as the secure-delivery view, on LayoutBinding views
 * reached through casts. websiteLinkTextView is the EditText and recentReviewsContainer its
 * TextInputLayout; usernameTextView is the unit label and ratingsStars its line. Besides the
 * editable mode there is a read-only mode, in which labelTextView and followButton replace the
 * input and followButton shows the mirrored value. setDefaultState and setDisabledState swap
 * between the two modes and both end with updateErrorState. Taps on usernameTextView or
 * messageSellerButton open the same throttled unit picker, and the two shouldPublish flags each
 * suppress one published change.
 */
package com.peldarex.android.feature.listing.ui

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
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import app.compat.DecimalInputFilter
import app.listing.UnitEntry
import app.resources6.R
import app.ui.binding2.LayoutBinding
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit

class UnitValueView : ConstraintLayout {
    var unitSelectionTitle: CharSequence = ""

    var onUnitSelected: ((UnitEntry) -> Unit)? = null

    var onValueChanged: ((String) -> Unit)? = null

    /**
     * Set once from the isEditScreen attribute; updateErrorState and setError consult it.
     */
    private var isEditScreen: Boolean = false

    /**
     * A caller clears this so the next text change lands without onValueChanged; the watcher
     * re-arms it.
     */
    var shouldPublishValueChanged: Boolean = true

    var shouldPublishUnitSelected: Boolean = true

    private val binding = LayoutBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    // Publishes the typed value, or applies it silently once while publishing is suspended
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Empty or null text is reported as "0".
            val valueCopy = if (!s.isNullOrEmpty()) s.toString() else "0"
            if (shouldPublishValueChanged) {
                onValueChanged?.invoke(valueCopy)
            } else {
                // With publishing off, an emptied field is rewritten to "0". That setText
                // re-enters the watcher with the flag still false, finds the text equal, and both
                // passes re-arm the flag. The setter also copies the value to followButton.
                value = valueCopy
                shouldPublishValueChanged = true
            }
        }
    }

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * Once the XML children are added, a second child that is a ViewGroup is moved out of this
     * layout into the ratingsCountTextView container, cast to FrameLayout; any other child stays
     * where it is.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bringChildToFront(this)
        if (childCount > 1) {
            val child = getChildAt(1)
            if (child is ViewGroup) {
                this.removeView(child)
                (binding.ratingsCountTextView as FrameLayout).addView(child)
            }
        }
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
     * Wires the listeners first, then reads the styled attributes; isEditScreen holds its
     * attribute value only after that second block.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        with(binding) {
            if (isEditScreen) (recentReviewsContainer as TextInputLayout).isErrorEnabled = false

            // The subscriptions are bound to the hosting lifecycle owner, when there is one
            val owner = usernameTextView.context as? LifecycleOwner
            // throttleFirst lets the first tap through and drops further taps on this view for
            // 2000 ms, e.g. taps at 0 and 1500 ms open one dialog.
            val disposable = usernameTextView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Read at tap time; with no listener set, taps open nothing.
                    val listener = onUnitSelected
                    if (listener != null) {
                        val list = AlertDialog.Builder(
                            context,
                            R.style.AlertDialog
                        )
                            .setTitle(unitSelectionTitle)
                            .setItems(units.map { it.displayName }.toTypedArray()) { _, which ->
                                val unit = units[which]
                                // One-shot rule: with publishing off, the pick is only shown
                                // locally, and then the flag is re-armed.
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

            // The floating hint is hidden while the field has focus.
            websiteLinkTextView.setOnFocusChangeListener { _, hasFocus ->
                (recentReviewsContainer as TextInputLayout).isHintEnabled = !hasFocus
            }

            (websiteLinkTextView as EditText).addTextChangedListener(textWatcher)

            // messageSellerButton opens the identical picker, with a throttle and a disposable of
            // its own, bound to its own context's lifecycle owner when there is one.
            val buttonOwner = messageSellerButton.context as? LifecycleOwner
            val buttonDisposable = messageSellerButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    val listener = onUnitSelected
                    if (listener != null) {
                        val list = AlertDialog.Builder(
                            context,
                            R.style.AlertDialog
                        )
                            .setTitle(unitSelectionTitle)
                            .setItems(units.map { it.displayName }.toTypedArray()) { _, which ->
                                val unit = units[which]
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
            LifecycleDisposables.autoDispose(buttonDisposable, buttonOwner)
        }

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UnitValueView, 0, 0)

        with(binding) {
            // Input passes the decimal filter built from the separator string, then an
            // 11-character cap.
            val charset = context.getString(R.string.currency_decimal_separator)
            (websiteLinkTextView as EditText).filters = arrayOf<InputFilter>(DecimalInputFilter(charset), InputFilter.LengthFilter(11))
            // Goes through the hint setter, so the input layout and labelTextView both get the
            // attribute hint, and it is stored for setDisabledState.
            hint = attributes.getString(R.styleable.UnitValueView_inputHint)

            attributes.getString(R.styleable.UnitValueView_unitSelectionTitle)?.let {
                unitSelectionTitle = it
            }
            isEditScreen = attributes.getBoolean(R.styleable.UnitValueView_isEditScreen, false)
            // Edit screens start with the layout's error area switched off.
            if (isEditScreen) (recentReviewsContainer as TextInputLayout).isErrorEnabled = false

            // Recycled only after all reads, since a recycled TypedArray must not be read.
            attributes.recycle()
        }
    }

    /**
     * Edit screens switch the error area off entirely; other screens keep it and clear the
     * message, so a shown error disappears.
     */
    fun updateErrorState() {
        with(binding) {
            if (isEditScreen) {
                (recentReviewsContainer as TextInputLayout).isErrorEnabled = false
            } else {
                (recentReviewsContainer as TextInputLayout).error = null
            }
        }
    }

    /** The field the value is typed in. */
    val valueInput: EditText
        get() = binding.websiteLinkTextView as EditText

    var value: String
        get() = (binding.websiteLinkTextView as EditText).text.toString()
        set(value) = with(binding) {
            // Skipped when the text is unchanged, which avoids a watcher pass; on a change,
            // followButton gets the same text, so both modes show the same amount.
            if ((websiteLinkTextView as EditText).text.toString() != value) {
                (websiteLinkTextView as EditText).setText(value)
                (followButton as TextView).text = value
            }
        }

    /**
     * Returns to editable mode: hides the read-only label and followButton, shows and enables the
     * input, and restores the arrow only while the unit label is enabled. It then sets the
     * message; null clears it.
     */
    fun setError(value: CharSequence?) {
        with(binding) {
            labelTextView.visibility = View.INVISIBLE
            followButton.visibility = View.INVISIBLE

            (recentReviewsContainer as TextInputLayout).visibility = View.VISIBLE
            websiteLinkTextView.isEnabled = true
            if (usernameTextView.isEnabled) {
                ratingsStars.visibility = View.VISIBLE
                (usernameTextView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
                TextViewCompat.setCompoundDrawableTintList(
                    usernameTextView as TextView,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.dark_green_50)
                    )
                )
            }

            // Error display is forced on only for a real message on an edit screen; otherwise the
            // current error-enabled state applies.
            if (value != null && isEditScreen) {
                (recentReviewsContainer as TextInputLayout).isErrorEnabled = true
            }
            (recentReviewsContainer as TextInputLayout).error = value

            Unit
        }
    }

    /**
     * The backing field keeps the last hint set through this property, which setDisabledState
     * copies to the label; setSelectedUnit changes the visible hints without touching it.
     */
    var hint: CharSequence? = null
        set(value) = with(binding) {
            field = value
            (recentReviewsContainer as TextInputLayout).hint = value
            (labelTextView as TextView).hint = value
        }

    /**
     * Editable mode: the input, unit label and arrow all come back, then the error state is reset
     * according to isEditScreen.
     */
    fun setDefaultState() {
        with(binding) {
            labelTextView.visibility = View.INVISIBLE
            followButton.visibility = View.INVISIBLE

            ratingsStars.visibility = View.VISIBLE
            (recentReviewsContainer as TextInputLayout).visibility = View.VISIBLE
            websiteLinkTextView.isEnabled = true
            usernameTextView.isEnabled = true
            (usernameTextView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                usernameTextView as TextView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.dark_green_50)
                )
            )

            updateErrorState()
        }
    }

    /**
     * Read-only mode: the input layout and unit line become INVISIBLE while keeping their space,
     * and labelTextView and followButton take their place. Both the input and the unit label stop
     * accepting interaction.
     */
    fun setDisabledState() {
        with(binding) {
            ratingsStars.visibility = View.INVISIBLE

            (recentReviewsContainer as TextInputLayout).visibility = View.INVISIBLE
            labelTextView.visibility = View.VISIBLE
            followButton.visibility = View.VISIBLE

            // The label hint comes from the stored hint property, not from any unit's hintText.
            websiteLinkTextView.isEnabled = false
            (labelTextView as TextView).hint = hint
            usernameTextView.isEnabled = false
            (usernameTextView as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.empty,
                0
            )

            updateErrorState()
        }
    }

    /**
     * A null entry clears the label; only non-blank hint text replaces the hints on both the
     * layout and the label.
     */
    fun setSelectedUnit(value: UnitEntry?) {
        with(binding) {
            (usernameTextView as TextView).text = value?.displayName ?: ""
            value?.hintText
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    (recentReviewsContainer as TextInputLayout).hint = it
                    (labelTextView as TextView).hint = it
                }
        }
    }

    var units: List<UnitEntry> = emptyList()
        set(value) {
            // Compared before assignment, so an equal list keeps the current pick, while an empty
            // list selects nothing and leaves the label as it was.
            if (value.isNotEmpty() && field != value) {
                setSelectedUnit(value.first())
            }
            field = value
        }

    /**
     * Disables only the unit label; here, setDefaultState is what re-enables it.
     */
    fun setDisableUnitSelection() {
        binding.ratingsStars.visibility = View.INVISIBLE
        (binding.usernameTextView as TextView).setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.empty,
            0
        )
        binding.usernameTextView.isEnabled = false
    }
}
