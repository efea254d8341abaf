package app.cars.filtering

import android.widget.TextView
import app.resources10.StringResources
import com.peldarex.android.cars.filtering.FilterCarsActivity
import java.util.Locale

// Updates the summary label of a range filter; type 0 is the year, 1 the seats, otherwise the doors
class FilterRangeLabelUpdater(private val activity: FilterCarsActivity, private val type: Int) {
    /**
     * The same from/to pair reads differently per type. An upper bound of 11 seats or 7 doors is
     * the open top end.
     */
    fun updateRangeLabel(from: Int, to: Int) {
        if (type == 0) {
            activity.run {
                val from2 = from
                val to2 = to
                val text = when {
                    // Shows "all" only when the range spans 1970 up to the current year.
                    to2 == FilterCarsActivity.currentYear && from2 == 1970 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    // An upper bound of 1970 reads as "before" that year, whatever the lower
                    // bound.
                    to2 == 1970 -> getString(StringResources.before_year, to2)
                    // A single-year range shows just that year, e.g. 2015.
                    from2 == to2 -> from2.toString()
                    else -> getString(StringResources.from_to, from2, to2)
                }
                // The label field and the third view always get the same text.
                ageViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        } else if (type == 1) {
            activity.run {
                val from2 = from
                val to2 = to
                val text = when {
                    // 1 to 11 spans the whole seat range, so it reads as "all".
                    to2 == 11 && from2 == 1 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    // A lower start reaching 11 reads as "from and more", e.g. 4 to 11 gives "4
                    // and more".
                    to2 == 11 && from2 < to2 -> getString(StringResources.and_more,from2.toString())
                    from2 == to2 && to2 == 11 -> getString(StringResources.and_more, from2.toString())
                    to2 == from2 -> from2.toString()
                    else -> getString(StringResources.from_to, from2, to2)
                }
                seatsViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        } else {
            activity.run {
                val from2 = from
                val to2 = to
                val text = when {
                    // 1 to 7 spans the whole door range, so it reads as "all".
                    to2 == 7 && from2 == 1 -> getString(StringResources.All).lowercase(Locale.getDefault())
                    // A lower start reaching 7 reads as "from and more", e.g. 3 to 7 gives "3 and
                    // more".
                    to2 == 7 && from2 < to2 -> getString(StringResources.and_more,from2.toString())
                    from2 == to2 && to2 == 7 -> getString(StringResources.and_more,from2.toString())
                    to2 == from2 -> from2.toString()
                    else -> getString(StringResources.from_to, from2, to2)
                }
                doorsViewHolder.run {
                    label = text
                    (binding.thirdView as TextView).text = text
                }
            }
        }
    }
}
