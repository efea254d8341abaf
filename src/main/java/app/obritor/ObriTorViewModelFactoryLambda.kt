/*
 * Looks up the hosting activity's default view-model factory each time it is called.
 */
package app.obritor

import com.peldarex.android.core.customviews.groupedinputbottomsheet.ObriTorTypeBottomSheet

class ObriTorViewModelFactoryLambda(private val sheet: ObriTorTypeBottomSheet) : () -> Any {
    override fun invoke(): Any {
        return sheet.requireActivity().defaultViewModelProviderFactory
    }
}
