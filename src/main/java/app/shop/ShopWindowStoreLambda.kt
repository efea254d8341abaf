/*
 * Returns the activity's view model store for kind 0 and its default view model creation extras
 * otherwise.
 */
package app.shop

import com.peldarex.android.proseller.ShopWindowActivity

class ShopWindowStoreLambda(
    private val activity: ShopWindowActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
