/*
 * Returns the host activity's ViewModelStore when source is 0, and its default creation extras for
 * any other value.
 */
package app.factory

import com.peldarex.android.feature.listing.car.CarPropertiesFragment

internal class ActivityViewModelSource(
    private val fragment: CarPropertiesFragment,
    private val source: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (source) {
            0 ->
                fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}
