/*
 * Resolves the discover fragment's ViewModel factory on demand from the activity that hosts it,
 * returning that activity's default factory.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentFactoryResolver(
    val fragment: ShpDiscoverFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This fails with an exception when detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
