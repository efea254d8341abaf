/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built the activity's
 * way; requireActivity throws if the sheet is detached.
 */
package app.location.pointofsale

import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import kotlin.jvm.internal.Lambda

class SecondaryViewModelFactoryProvider(private val dialog: PointOfSaleBottomSheet): Lambda<Any>(0), () -> Any {
    override fun invoke() : Any {
        return dialog.requireActivity().defaultViewModelProviderFactory
    }
}
