package ui.home.search

import android.widget.LinearLayout
import app.cars.filtering.FilterRangeLabelUpdater
import app.ui.binding3.LayoutVariantBinding
import com.peldarex.android.util.CustomRangeBar

/**
 * One range filter row (double selector layout): the range bar sits in fourthView, the icons in
 * firstView, fifthView and sixthView, the title in secondView and the value text in thirdView.
 * Each move of the bar stores the range and has the updater write the label.
 */
class RangeHolder(
    view: LinearLayout,
    val labelUpdater: FilterRangeLabelUpdater,
    minValue: Int,
    maxValue: Int,
) {
    val binding: LayoutVariantBinding = LayoutVariantBinding.bindDoubleSelector(view)

    var min = minValue
    var max = maxValue
    var label = ""

    private val rangeBar: CustomRangeBar
        get() = binding.fourthView as CustomRangeBar

    // The bar reports its range as soon as the listener is set, before the activity holds this
    // holder (the updater writes through the activity's field): labels start with setRange.
    private var ranged = false

    init {
        rangeBar.setMinValue(minValue.toFloat())
        rangeBar.setMaxValue(maxValue.toFloat())
        rangeBar.setOnRangeSeekbarChangeListener { selectedMin, selectedMax ->
            min = selectedMin.toInt()
            max = selectedMax.toInt()
            if (ranged) labelUpdater.updateRangeLabel(min, max)
        }
    }

    /** Moves both thumbs to the given range and shows its label. */
    fun setRange(from: Int, to: Int) {
        min = from
        max = to
        rangeBar.setMinStartValue(from.toFloat())
        rangeBar.setMaxStartValue(to.toFloat())
        ranged = true
        rangeBar.apply()
        labelUpdater.updateRangeLabel(from, to)
    }
}
