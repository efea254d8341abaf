/*
 * Combines a seek bar, a property name and a value label into one slider, reading its maximum and
 * start value from layout attributes. Every progress change, whether from a drag or
 * setSliderProgress, rewrites the label and, unless publishing is switched off, passes the raw
 * progress as a string to the callback. The label is either an exact match from the custom formats
 * map or the number formatted with English grouping, followed by the optional custom string.
 * Instance state is saved and restored for this view only, not for its children.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import designsystem.R
import java.text.NumberFormat
import java.util.Locale
import listingforms.PhotosBinding

class SliderView : ConstraintLayout {

    private val binding: PhotosBinding = PhotosBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    /**
     * Receives the raw progress as text, never the formatted label.
     */
    private var onProgressChanged: ((String) -> Unit)? = null
    private var shouldPublishProgressChange = true
    /**
     * Maps exact progress values to fixed label text that replaces the number.
     */
    private var customFormats: Map<Int, String> = emptyMap()
    private var customProgressString: String? = null

    constructor(context: Context) : super(context) {
        setupAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupAttributes(context, attrs)
    }

    fun disableSlider() = with(binding) {
        valueLabel.setTextColor(ContextCompat.getColor(context, R.color.dark_green_100))
        seekBar.isEnabled = false
    }

    fun enableSlider() = with(binding) {
        valueLabel.setTextColor(ContextCompat.getColor(context, R.color.dark_green_200))
        seekBar.isEnabled = true
    }

    private fun setupAttributes(context: Context, attrs: AttributeSet?) = with(binding) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for programmatic setProgress calls, so the flag, not
            // fromUser, decides whether a change is published.
            override fun onProgressChanged(v: SeekBar, progress: Int, fromUser: Boolean) {
                updateLabel(progress)
                if (shouldPublishProgressChange)
                    onProgressChanged?.invoke(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // With null attrs the defaults apply: a maximum of 100 and a start progress of 0.
        with(this@SliderView.context.obtainStyledAttributes(attrs, R.styleable.SliderView, 0, 0)) {
            seekBar.max = getInt(R.styleable.SliderView_sliderMax, 100)
            seekBar.progress = getInt(R.styleable.SliderView_sliderStartProgress, 0)
            // setProgress does not notify the listener when the value is unchanged, for example
            // the default 0, so the label is set here directly.
            updateLabel(seekBar.progress)
            recycle()
        }
    }

    /**
     * Example: with customFormats {0: "Any"} progress 0 shows "Any"; with suffix "or more",
     * progress 1500 shows "1,500 or more".
     */
    private fun updateLabel(progress: Int) {
        if (customFormats.containsKey(progress)) {
            binding.valueLabel.text = customFormats[progress]
        } else {
            binding.valueLabel.text = NumberFormat.getInstance(Locale.ENGLISH).format(progress)
            // A custom progress string (e.g. "or more" on a minimum) follows the number.
            customProgressString?.let { binding.valueLabel.append(" $it") }
        }
    }

    /**
     * Only this view's own state is restored; child views, including the seek bar, don't restore
     * theirs, so several sliders that share child ids don't overwrite each other's progress.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * The label is redrawn at once, so a new map applies without waiting for the next progress
     * change.
     */
    fun setCustomFormats(value: Map<Int, String>) {
        customFormats = value
        updateLabel(binding.seekBar.progress)
    }

    fun setCustomProgressString(value: String) {
        customProgressString = value
        updateLabel(binding.seekBar.progress)
    }

    fun setOnProgressChanged(action: ((String) -> Unit)?) {
        onProgressChanged = action
    }

    fun setPropertyName(value: String) = with(binding) {
        propertyName.text = value
    }

    fun setShouldPublishProgressChange(shouldPublish: Boolean) {
        shouldPublishProgressChange = shouldPublish
    }

    fun setSliderMax(max: Int) = with(binding) {
        seekBar.max = max
    }

    /**
     * Notifies the progress listener like a drag, so the callback fires unless publishing was
     * turned off first.
     */
    fun setSliderProgress(progress: Int) = with(binding) {
        seekBar.progress = progress
    }
}
