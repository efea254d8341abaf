package app.obritor

import com.peldarex.android.core.customviews.groupedinputbottomsheet.ObriTorTypeBottomSheet

// selector 0 yields the activity's view model store, any other value its creation extras
class ObriTorViewModelProviderLambda(private val sheet: ObriTorTypeBottomSheet, private val selector: Int) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            // requireActivity throws IllegalStateException if the sheet is not attached, so invoke
            // only after attachment.
            0 -> sheet.requireActivity().viewModelStore
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }
    }
}
