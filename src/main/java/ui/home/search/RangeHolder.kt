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

    init {
        rangeBar.setMinValue(minValue.toFloat())
        rangeBar.setMaxValue(maxValue.toFloat())
        rangeBar.setOnRangeSeekbarChangeListener { selectedMin, selectedMax ->
            min = selectedMin.toInt()
            max = selectedMax.toInt()
            labelUpdater.updateRangeLabel(min, max)
        }
    }

    /** Moves both thumbs to the given range and shows its label. */
    fun setRange(from: Int, to: Int) {
        min = from
        max = to
        rangeBar.setMinStartValue(from.toFloat())
        rangeBar.setMaxStartValue(to.toFloat())
        rangeBar.apply()
        labelUpdater.updateRangeLabel(from, to)
    }
}
