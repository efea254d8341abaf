/*
 * Each call returns the DialogActivity's current default view model provider factory.
 */
package app.resources

import com.peldarex.android.feature.dialog.DialogActivity

class DialogViewModelFactoryGetterFive(val activity: DialogActivity) :
    () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }

}
