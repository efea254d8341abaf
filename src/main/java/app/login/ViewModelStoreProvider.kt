/*
 * A supplier that returns the activity's view model store for mode 0 and its default creation
 * extras for any other mode, read at the time of the call.
 */
package app.login

import com.peldarex.android.ui.login.LoginActivity

class ViewModelStoreProvider(
    val activity: LoginActivity,
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        if (mode != 0) {
            return activity.defaultViewModelCreationExtras
        }
        return activity.viewModelStore
    }
}
