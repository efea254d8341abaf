/*
 * Returns the activity's default ViewModel factory on demand, typed as Any?.
 */
package app.dialog.shareimage

import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

class DefaultViewModelFactoryProvider(private val activity: DialogShareImageActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
