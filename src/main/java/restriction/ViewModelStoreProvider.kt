/*
 * On each call, returns the activity's ViewModelStore when kind is 0 and its default creation
 * extras for any other kind.
 */
package restriction

import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity

class ViewModelStoreProvider(val activity: RestrictedAccountEmailActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
