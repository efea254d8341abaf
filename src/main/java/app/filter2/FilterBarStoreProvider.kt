/*
 * Returns an object looked up on the fragment's hosting activity, chosen by kind, on every call.
 * The result is typed as Any, so callers must cast it to the store or extras type they expect.
 * requireActivity throws if the fragment is not attached when the call happens.
 */
package app.filter2

import com.peldarex.android.filtering.FilterBarFragment

// Even kinds supply the activity's view model store, odd kinds its default creation extras.
internal class FilterBarStoreProvider(val fragment: FilterBarFragment, val kind: Int) : () -> Any {
    public override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                return fragment.requireActivity().viewModelStore
            }
            3 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            4 -> {
                return fragment.requireActivity().viewModelStore
            }
            5 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            6 -> {
                return fragment.requireActivity().viewModelStore
            }
            7 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            8 -> {
                return fragment.requireActivity().viewModelStore
            }
            9 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            10 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
