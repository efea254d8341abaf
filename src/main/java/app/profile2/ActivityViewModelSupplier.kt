/*
 * Lazily supplies either the hosting activity's ViewModelStore or its default creation extras,
 * chosen by the integer passed at construction. Each call reads the activity at that moment
 * through requireActivity, so it throws if the fragment is detached when invoked.
 */
package app.profile2

import com.peldarex.android.profile.ProfileFragment

class ActivityViewModelSupplier(private val fragment: ProfileFragment,
                                  private val kind: Int): Function0<Any?> {
    override fun invoke(): Any? {
        // Even kinds 0, 2, 4 and 6 yield the store, while 1, 3, 5 and every other value, including
        // negatives and anything above 6, fall through to the creation extras.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
