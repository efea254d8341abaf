/*
 * Returns the host activity's default ViewModel factory, so activity-scoped ViewModels are built
 * the way the activity builds its own; the fragment must be attached.
 */
package app.devtools.componentlist

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.devtools.components.ComponentListFragment

internal class FragmentViewModelFactorySupplier
constructor(
    private val fragment: ComponentListFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
