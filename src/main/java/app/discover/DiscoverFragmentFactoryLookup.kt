/*
 * Lazily supplies the default ViewModel factory of the activity hosting the discover fragment,
 * reading it again on every call.
 */
package app.discover

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentFactoryLookup(
    val fragment: ShpDiscoverFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This throws when there is no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
