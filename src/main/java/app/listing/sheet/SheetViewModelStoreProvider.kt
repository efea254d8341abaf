/*
 * Returns one of two parts of the host activity's ViewModel setup, chosen by kind. Kind 0 yields
 * the activity's ViewModelStore and any other value yields its default CreationExtras. Both read
 * requireActivity, so the sheet must be attached.
 */
package app.listing.sheet

import androidx.fragment.app.FragmentActivity
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet

class SheetViewModelStoreProvider(
        val structType: SimpleTextBottomSheet,
        val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val requireActivity: FragmentActivity = structType.requireActivity()
                requireActivity.viewModelStore
            }
            else -> {
                val requireActivity2: FragmentActivity = structType.requireActivity()
                requireActivity2.defaultViewModelCreationExtras
            }
        }
    }

}
