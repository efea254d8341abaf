/*
 * Returns the factory property that the activity exposes, read on each invoke, and adds no
 * configuration of its own.
 */
package app.address.input

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.dialog.PostcodeInputActivity

/**
 * Supplies the default view model factory of PostcodeInputActivity.
 */
class PostcodeInputFactoryProvider(
    val activity: PostcodeInputActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
