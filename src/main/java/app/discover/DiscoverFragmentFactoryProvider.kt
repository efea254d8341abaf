/*
 * Each invocation hands back the default ViewModelProvider factory of the activity that hosts the
 * discover fragment.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentFactoryProvider(
    val fragment: ShpDiscoverFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
