/*
 * Returns the host activity's default ViewModel factory on each call, so invoking it before the
 * fragment is attached throws.
 */
package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment

class SummaryFactorySupplier(
    private val fragment: ZalsaLorSummaryFragment,
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
