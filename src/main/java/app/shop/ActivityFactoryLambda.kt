/*
 * Supplies the shop window activity's default view model factory each time the lambda is invoked.
 */
package app.shop

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.proseller.ShopWindowActivity

class ActivityFactoryLambda(private val activity: ShopWindowActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
