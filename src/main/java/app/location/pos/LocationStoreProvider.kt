/*
 * Returns either the hosting activity's view model store or its default creation extras, so view
 * models looked up through it belong to the activity rather than the fragment.
 */
package app.location.pos

import com.peldarex.android.feature.listing.location.PointOfSaleFragment

class LocationStoreProvider(
    val fragment: PointOfSaleFragment,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Modes 0, 2 and 4 give the store; 1, 3 and every other value give the extras.
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
