/*
 * Function object that reads the activity's default ViewModel factory each time it is invoked.
 */
package app.hilt.activity

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity

class DefaultFactoryProvider(private val activity: IAgreeActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
