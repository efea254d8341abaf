package app.listing.edit

import com.peldarex.android.feature.listing.edit.EditItemActivity

// Kinds 0, 2, 4, 6, 8 and 10 give the view model store; every other kind gives the default creation extras.
internal class ViewModelAccessor(
    private val activity: EditItemActivity,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * The kind is fixed at construction, so each accessor always returns the same one of the two.
     */
    override fun invoke(): Any {
        return when (kind) {
            0, 2, 4, 6, 8, 10 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
