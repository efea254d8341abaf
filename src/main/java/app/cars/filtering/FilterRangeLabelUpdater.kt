/*
 * Builds the summary text for a range slider, stores it as the holder's label and writes it to
 * that holder's third view. The from and to bounds are checked in order, so the first matching
 * case wins. For seats with a top of 11: 1..11 gives "all", 3..11 gives and_more with 3, 11..11
 * also gives and_more, 4..4 gives "4", and 2..5 gives from_to.
 */
package app.cars.filtering

import android.widget.TextView
import app.resources10.StringResources
import com.peldarex.android.cars.filtering.FilterCarsActivity
import java.util.Locale

// Updates the summary label of a range filter; type 0 is the year, 1 the seats, otherwise the doors
class FilterRangeLabelUpdater(private val activity: FilterCarsActivity, private val type: Int) {
    fun updateRangeLabel(from: Int, to: Int) {
        if (type == 0) {
            activity.run {
                val text = when {
                    // Shows "all" only when the range spans 1970 up to the current year.
                    to == FilterCarsActivity.currentYear && from == 1970 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    // An upper bound of exactly 1970 that is not the full range uses before_year
                    // with 1970.
                    to == 1970 -> getString(StringResources.before_year, to)
                    from == to -> from.toString()
                    else -> getString(StringResources.from_to, from, to)
                }
                ageViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        } else if (type == 1) {
            activity.run {
                val text = when {
                    to == 11 && from == 1 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    to == 11 && from < to -> getString(StringResources.and_more,from.toString())
                    // This case only catches from == to == 11, because the line above already
                    // needs from < to.
                    from == to && to == 11 -> getString(StringResources.and_more, from.toString())
                    to == from -> from.toString()
                    else -> getString(StringResources.from_to, from, to)
                }
                seatsViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        } else {
            activity.run {
                val text = when {
                    to == 7 && from == 1 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    to == 7 && from < to -> getString(StringResources.and_more,from.toString())
                    // For doors the top is 7, and 7..7 is shown as "7 and more" rather than a
                    // single number.
                    from == to && to == 7 -> getString(StringResources.and_more,from.toString())
                    to == from -> from.toString()
                    else -> getString(StringResources.from_to, from, to)
                }
                doorsViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        }
    }
}
