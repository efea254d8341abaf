/*
 * Supplies the hosting activity's ViewModel store or default creation extras when invoked, so
 * lookups from the fragment resolve at activity scope.
 */
package app.profile2

import com.peldarex.android.profile.ProfileHeaderFragment

class ProfileActivityStoreProvider(private val fragment:ProfileHeaderFragment, private val index: Int): Function0<Any>{
    override fun invoke(): Any{
        // Indices 0, 2 and 4 return the store; 1, 3 and any other index, negatives included,
        // return the extras.
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
