package app.binding4

import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment

import kotlin.jvm.internal.Lambda

/** Supplies the hosting activity's view model store or creation extras, selected by [kind]. */
class ActivityViewModelLookup(val fragment: ItemNewPriceFragment, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Uses the activity's store and extras, so the view model is shared with the activity. Throws
     * if the fragment is detached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
