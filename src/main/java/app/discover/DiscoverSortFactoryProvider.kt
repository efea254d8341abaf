/*
 * Supplies the sort bottom sheet with its host activity's default ViewModel factory, looked up
 * afresh each time it is invoked.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.DiscoverSortBottomSheet
import kotlin.jvm.internal.Lambda

class DiscoverSortFactoryProvider(
    val sheet: DiscoverSortBottomSheet
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This throws if the sheet is not attached.
        return sheet.requireActivity().defaultViewModelProviderFactory
    }
}
