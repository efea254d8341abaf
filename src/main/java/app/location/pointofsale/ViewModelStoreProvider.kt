/*
 * Supplies activity-scoped ViewModel parts on demand: types 0 and 2 return the activity's
 * ViewModelStore, while 1 and any other value return its default creation extras, so ViewModels
 * resolved through it are shared with the activity.
 */
package app.location.pointofsale

import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val dialog: PointOfSaleBottomSheet, private val type: Int): Lambda<Any>(0), () -> Any {
    override fun invoke() : Any {
        return when (type) {
            0 -> dialog.requireActivity().viewModelStore
            1 -> dialog.requireActivity().defaultViewModelCreationExtras
            2 -> dialog.requireActivity().viewModelStore
            else -> dialog.requireActivity().defaultViewModelCreationExtras
        }
    }
}
