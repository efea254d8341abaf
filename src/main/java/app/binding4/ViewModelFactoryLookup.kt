/*
 * Supplies the hosting activity's default ViewModel factory, so view models are built by the
 * activity's factory; requireActivity throws when the fragment is detached.
 */
package app.binding4

import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment

// ViewModel factory providers
class ViewModelFactoryLookup(
    private val fragment: EditItemNewPriceFragment
) : Function0<Any> {
    
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
