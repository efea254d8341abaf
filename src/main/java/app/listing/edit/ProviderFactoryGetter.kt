/*
 * Supplies the edit activity's default view model provider factory on each call, as a no-argument
 * function.
 */
package app.listing.edit

import com.peldarex.android.feature.listing.edit.EditItemActivity

internal class ProviderFactoryGetter(
    private val activity: EditItemActivity,
) : Function0<Any?> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
