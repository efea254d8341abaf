/*
 * Supplies the main activity's default view model factory, fetched afresh from the activity on
 * each call.
 */
package ui.home.search

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.tab.MainActivity

class ViewModelFactoryProvider2(
    private val activity: MainActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
