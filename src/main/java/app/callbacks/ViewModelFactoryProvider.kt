/*
 * A no-argument function that returns the activity's default ViewModel factory each time it is
 * called.
 */
package app.callbacks

import com.peldarex.android.account.TermsConditionsActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(val activity: TermsConditionsActivity) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
