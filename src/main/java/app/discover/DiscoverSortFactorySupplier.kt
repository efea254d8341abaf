/*
 * A deferred supplier of the default ViewModelProvider factory, taken from the activity that hosts
 * the sort bottom sheet.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.DiscoverSortBottomSheet
import kotlin.jvm.internal.Lambda

class DiscoverSortFactorySupplier(
    val sheet: DiscoverSortBottomSheet
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the sheet is detached.
        return sheet.requireActivity().defaultViewModelProviderFactory
    }
}
