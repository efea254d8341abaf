/*
 * Acts as a zero-argument function that returns the login activity's default
 * ViewModelProvider.Factory, read from the activity each time it is invoked.
 */
package app.login

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import kotlin.jvm.internal.Lambda

class LoginFactoryGetter(val activity: LoginOrRegisterActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
