package billboard

import com.peldarex.android.billboard.BillboardActivity

/**
 * Returns Any because the result type depends on which.
 */
class BillboardStoreLambda(val activity: BillboardActivity, val which: Int) : () -> Any {
    // 0 yields the view model store, any other value the default creation extras
    override fun invoke(): Any = when (which) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
