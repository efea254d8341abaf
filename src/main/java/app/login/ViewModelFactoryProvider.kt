/*
 * A supplier that returns the activity's default view model provider factory, read anew at each
 * call.
 */
package app.login

import com.peldarex.android.ui.login.LoginActivity

class ViewModelFactoryProvider(
    val activity: LoginActivity
) : () -> Any? {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
