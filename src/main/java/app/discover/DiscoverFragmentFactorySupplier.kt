/*
 * Provides a deferred lookup of the host activity's default ViewModel factory for the discover
 * fragment, evaluated at each call.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentFactorySupplier(
    val fragment: ShpDiscoverFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This throws unless the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
