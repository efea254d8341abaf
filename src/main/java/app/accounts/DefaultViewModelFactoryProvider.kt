/*
 * Supplies the profile activity's default view model provider factory whenever it is invoked as a
 * zero-argument function.
 */
package app.accounts

import com.peldarex.android.ui.ShpUserProfileActivity

internal class DefaultViewModelFactoryProvider(private val activity: ShpUserProfileActivity) : Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
