/*
 * Returns the host activity's ViewModelStore for kind 0, or its default creation extras for any
 * other kind, so ViewModels resolved through it are scoped to the activity.
 */
package app.devtools.componentlist

import com.peldarex.android.devtools.components.ComponentListFragment

internal class FragmentActivityStoreSupplier : () -> Any {
    private val fragment: ComponentListFragment
    private val kind: Int

    constructor(fragment: ComponentListFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
