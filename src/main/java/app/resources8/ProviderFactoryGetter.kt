/*
 * Returns the activity's default ViewModel provider factory whenever this function is called.
 */
package app.resources8

import com.peldarex.android.feature.address.AddressActivity

internal class ProviderFactoryGetter(private val activity: AddressActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
