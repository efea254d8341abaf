/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if the
 * sheet is not attached.
 */
package app.dialog

import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet

internal class SelectListFactoryProvider(
    private val sheet: SelectListBottomSheet
) : Function0<Any> {
    override fun invoke(): Any =
        sheet.requireActivity().defaultViewModelProviderFactory
}
