/*
 * Returns the email confirmation activity's default ViewModel factory, read from the activity at
 * each invocation.
 */
package login.emailconfirmation

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.login.EmailConfirmationActivity

class DefaultViewModelFactoryProvider(private val activity: EmailConfirmationActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
