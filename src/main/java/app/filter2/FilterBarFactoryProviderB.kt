/*
 * Returns the hosting activity's default ViewModelProvider.Factory each time; requireActivity
 * throws if the fragment has no activity.
 */
package app.filter2

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.filtering.FilterBarFragment

internal class FilterBarFactoryProviderB(val fragment: FilterBarFragment) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
