/*
 * Function object that returns the activity's default view model provider factory on each call.
 */
package billboard

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.billboard.BillboardActivity

class BillboardViewModelFactoryLambda(val activity: BillboardActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
