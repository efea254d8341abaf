/*
 * A suspending block that, when run, merges the country flow and the selection flow through a
 * MultiFlow and collects the result into the activity with an ActivityCollector.
 */
package app.paypal.country

import collectors.ActivityCollector
import com.peldarex.android.paypal.country.CountrySelectionActivity
import flows.MultiFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import values.ValueFlow

class CountryLoadContinuation(
    val countryFlow: Flow<*>,
    val selectionFlow: ValueFlow,
    val activity: CountrySelectionActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Countries come first in the array, then the selection flow.
        val flows = arrayOf<Flow<*>>(countryFlow, selectionFlow)
        MultiFlow(flows, 2).collect(ActivityCollector(activity, 4))
    }
}
