/*
 * Returns the host activity's default view model factory for SelectDataBottomSheet.
 * requireActivity throws when the sheet is not attached.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet

class SelectDataFactoryProvider(
    val sheet: SelectDataBottomSheet,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return sheet.requireActivity().defaultViewModelProviderFactory
    }
}
