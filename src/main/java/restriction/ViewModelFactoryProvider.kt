/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity each time it
 * is invoked rather than when this object is built.
 */
package restriction

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity

class ViewModelFactoryProvider(val activity: RestrictedAccountEmailActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
