/*
 * Returns the default view model factory of the activity hosting PointOfSaleFragment;
 * requireActivity throws if the fragment is detached.
 */
package app.location.pos

import com.peldarex.android.feature.listing.location.PointOfSaleFragment

class LocationFactoryProvider(val fragment: PointOfSaleFragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
