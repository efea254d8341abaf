/*
 * Returns the discover fragment's host-activity default ViewModel factory each time it is invoked,
 * serving as a lazy factory supplier.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentFactoryGetter(
    val fragment: ShpDiscoverFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
