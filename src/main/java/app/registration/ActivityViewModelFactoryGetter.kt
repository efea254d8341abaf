/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity each
 * time it is invoked.
 */
package app.registration

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity

class ActivityViewModelFactoryGetter(private val activity: EmailRegistrationActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
