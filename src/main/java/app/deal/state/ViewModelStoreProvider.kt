package app.deal.state

import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity

/**
 * Supplies the activity's view model store (kind 0) or its default creation extras.
 */
class ViewModelStoreProvider(
    val activity: CollectEmailActivity,
    val kind: Int
) : () -> Any {

    /**
     * The return type is Any, so callers must cast to the store or the extras by kind.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
