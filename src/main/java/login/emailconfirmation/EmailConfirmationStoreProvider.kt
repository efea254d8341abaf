/*
 * Returns the activity's ViewModelStore for branch 0 and its default creation extras for any other
 * branch, each read at call time.
 */
package login.emailconfirmation

import com.peldarex.android.login.EmailConfirmationActivity

class EmailConfirmationStoreProvider(val activity: EmailConfirmationActivity, val branch: Int) : Function0<Any> {

    override fun invoke(): Any = when (branch) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
