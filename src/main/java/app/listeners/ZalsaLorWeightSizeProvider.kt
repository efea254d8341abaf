package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorWeightSizeFragment

// Supplies the activity's view model store, its creation extras, or the fragment itself, depending on kind.
class ZalsaLorWeightSizeProvider(
    val fragment: ZalsaLorWeightSizeFragment,
    val kind: Int,
) : Function0<Any> {
    /**
     * Kind 0 yields the activity's store, 1 its creation extras, and any other value the fragment
     * itself. requireActivity throws when the fragment is detached.
     */
    override fun invoke(): Any =
        if (kind != 0) {
            if (kind != 1) {
                fragment
            } else {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
        } else {
            fragment.requireActivity().viewModelStore
        }
}
