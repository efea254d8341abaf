/*
 * Hands out the activity's default ViewModel factory, typed only as Any.
 */
package app.location.suggestion

import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

internal class ViewModelFactoryProvider(val activity: ChooseYourLocationActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
