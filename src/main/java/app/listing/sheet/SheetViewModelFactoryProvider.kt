/*
 * Returns the default ViewModel factory of the sheet's host activity on each call. requireActivity
 * throws if the sheet is not attached.
 */
package app.listing.sheet

import androidx.fragment.app.FragmentActivity
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet

class SheetViewModelFactoryProvider(
        val structType: SimpleTextBottomSheet
) : () -> Any {

    override fun invoke(): Any {
        val requireActivity: FragmentActivity = structType.requireActivity()
        return requireActivity.defaultViewModelProviderFactory
    }

}
