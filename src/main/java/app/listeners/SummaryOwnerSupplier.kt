/*
 * Returns one of three lifecycle objects chosen by kind: 0 gives the activity's ViewModelStore, 1
 * its default creation extras, and any other value the fragment itself.
 */
package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment

class SummaryOwnerSupplier(
    private val fragment: ZalsaLorSummaryFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
