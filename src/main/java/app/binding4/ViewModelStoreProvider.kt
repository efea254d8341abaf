/*
 * Supplies activity-level ViewModel parts: the ViewModelStore for types 0 and 2, and the default
 * creation extras for 1 and any other number. A view model built from them is scoped to the
 * activity rather than the fragment, and requireActivity throws if the fragment is detached.
 */
package app.binding4

import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment

// Supplies the activity's ViewModelStore or its default creation extras
class ViewModelStoreProvider(
    private val fragment: EditItemNewPriceFragment,
    private val providerType: Int
) : Function0<Any> {
    
    override fun invoke(): Any {
        return when (providerType) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
