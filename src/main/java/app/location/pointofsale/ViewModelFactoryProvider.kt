/*
 * Hands back the activity's default ViewModel factory on each call, and requireActivity throws
 * while the sheet has no activity.
 */
package app.location.pointofsale

import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(private val dialog: PointOfSaleBottomSheet): Lambda<Any>(0), () -> Any {
    override fun invoke() : Any {
        return dialog.requireActivity().defaultViewModelProviderFactory
    }
}
