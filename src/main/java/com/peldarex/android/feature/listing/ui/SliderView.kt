/*
 * Shows a named slider: the first child labels the property, the second shows the current value
 * and the third is the SeekBar. Every constructor runs applyAttributes, which attaches the change
 * listener and reads the max and starting progress from the SliderView styleable, defaulting to
 * 100 and 0. Each progress change relabels through updateLabel and, while
 * shouldPublishProgressChange is true, calls onProgressChanged. Labels come from customFormats for
 * exact progress matches and from an English-locale number format otherwise.
 */
package com.peldarex.android.feature.listing.ui

import app.ui.binding.MultiLayoutBinding
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale
import resources.R

class SliderView : ConstraintLayout {

    private val binding = MultiLayoutBinding.inflateSliderView(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    private var customFormats: Map<Int, String> = mapOf()

    /**
     * The listener ignores fromUser, so changes made through setSliderProgress also publish unless
     * this is set to false around them.
     */
    var shouldPublishProgressChange = true

    var onProgressChanged: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    fun setDisabledState() {
        (binding.secondChild as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dark_green_100
            )
        )
        (binding.thirdChild as SeekBar).isEnabled = false
    }

    fun setEnabledState() {
        (binding.secondChild as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dark_green_200
            )
        )
        (binding.thirdChild as SeekBar).isEnabled = true
    }

    /**
     * Only this view's own state is frozen. The children's saved state, including the SeekBar
     * progress, is neither written nor restored and must be set again by the caller.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

            // Runs for user drags and programmatic changes alike.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateLabel(progress)

                if (shouldPublishProgressChange) {
                    onProgressChanged?.invoke(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        }

        (binding.thirdChild as SeekBar).setOnSeekBarChangeListener(seekBarChangeListener)

        // When attrs is null, the getInt defaults below are used.
        val sliderViewAttr = this.context.obtainStyledAttributes(attrs, R.styleable.SliderView, 0, 0)

        with(binding.thirdChild as SeekBar) {
            // max is set before progress because SeekBar clamps progress to max. For example, a
            // start of 250 with a max of 300 survives, but set the other way round it would be
            // clamped to the default 100.
            max = sliderViewAttr.getInt(R.styleable.SliderView_sliderMax, 100)
            progress = sliderViewAttr.getInt(R.styleable.SliderView_sliderStartProgress, 0)

            // A start of 0 leaves progress unchanged, so the listener does not fire. This call
            // makes sure the label is filled in anyway.
            updateLabel(progress)
        }

        // Releases the typed array once both values have been read.
        sliderViewAttr.recycle()
    }

    fun setCustomFormats(value: Map<Int, String>) {
        customFormats = value
        // Relabels the current position so the new formats take effect at once.
        updateLabel((binding.thirdChild as SeekBar).progress)
    }

    fun updateLabel(currentProgress: Int) {
        // Only exact keys match. For example, with {0 to "Any"} progress 0 shows "Any", while 1500
        // shows "1,500".
        if (customFormats.containsKey(currentProgress)) {
            (binding.secondChild as TextView).text = customFormats[currentProgress]
        } else {
            (binding.secondChild as TextView).text =
                    NumberFormat.getInstance(Locale.ENGLISH).format(currentProgress)
        }
    }

    fun setPropertyName(value: String) {
        (binding.firstChild as TextView).text = value
    }

    /**
     * Lowering max below the current progress clamps the progress, which can fire the listener.
     */
    fun setSliderMax(value: Int) {
        (binding.thirdChild as SeekBar).max = value
    }

    /**
     * Fires the listener, and so may publish, only when the value actually changes.
     */
    fun setSliderProgress(value: Int) {
        (binding.thirdChild as SeekBar).progress = value
    }

}
