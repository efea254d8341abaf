/*
 * Returns the host activity's default ViewModel factory. requireActivity throws when the fragment
 * is not attached.
 */
package app.factory

import com.peldarex.android.feature.listing.car.CarPropertiesFragment

internal class DefaultFactoryProvider(
    private val fragment: CarPropertiesFragment,
) : () -> Any {

    override fun invoke(): Any =
        fragment.requireActivity().defaultViewModelProviderFactory
}
