package Fc

import androidx.activity.OnBackPressedCallback
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity

/**
 * Back on the login-or-register screen (kind 21): a pushed screen is popped; with only the login
 * screen left the activity finishes instead of showing an empty container.
 */
class BackPressedCallback(private val activity: ShpLoginOrRegisterActivity, private val kind: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
