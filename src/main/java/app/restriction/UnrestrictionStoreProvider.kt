/*
 * Returns the unrestriction activity's ViewModel store when property is 0 and its default creation
 * extras for any other value, read at each call.
 */
package app.restriction

import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity

internal class UnrestrictionStoreProvider(
    private val activity: UnrestrictionActionActivity,
    private val property: Int // 0=viewModelStore, otherwise defaultViewModelCreationExtras
) : () -> Any {
    override fun invoke(): Any {
        return when (property) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
