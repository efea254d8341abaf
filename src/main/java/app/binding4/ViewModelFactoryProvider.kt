/*
 * Returns the hosting activity's default ViewModel factory; it must be called while the fragment
 * is attached, or requireActivity throws.
 */
package app.binding4

import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment

class ViewModelFactoryProvider(
    private val fragment: EditItemNewPriceFragment
) : Function0<Any> {
    
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
