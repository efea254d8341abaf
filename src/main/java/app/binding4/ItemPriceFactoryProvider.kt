package app.binding4

import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment

import kotlin.jvm.internal.Lambda

/** Supplies the hosting activity's default view model factory. */
class ItemPriceFactoryProvider(val fragment: ItemNewPriceFragment) : Lambda<Any>(0), Function0<Any> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
