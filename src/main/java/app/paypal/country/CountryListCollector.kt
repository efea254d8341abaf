/*
 * How this collector behaves depends on the order of values. A Country that arrives before any
 * list finds no adapter and is dropped. Each new list creates a fresh adapter, which starts with
 * no selection. The selection is only stored on the adapter, so rows reflect it when they are next
 * bound.
 */
package app.paypal.country

import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.paypal.country.CountrySelectionActivity
import kotlinx.coroutines.flow.FlowCollector

// Builds the country list on a list emission and marks the selected country on a single emission
class CountryListCollector(val activity: CountrySelectionActivity) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is List<*> -> {
                // Elements that are not Country are dropped, and the activity itself becomes the
                // row-click listener.
                val countries = value.filterIsInstanceTo(ArrayList<Country>())
                val countryAdapter = CountryAdapter(countries, activity)
                activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                activity.binding.recyclerView.adapter = countryAdapter
            }
            is Country -> {
                if (activity.binding.recyclerView.adapter != null) {
                    val adapter = activity.binding.recyclerView.adapter as CountryAdapter
                    adapter.selectedCountry = value
                }
            }
        }
    }
}
