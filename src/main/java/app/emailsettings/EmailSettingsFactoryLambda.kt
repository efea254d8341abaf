/*
 * Supplies the activity's default ViewModel factory, which is read from the activity only when
 * this is invoked.
 */
package app.emailsettings

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.email.EmailSettingsActivity
import kotlin.jvm.internal.Lambda

class EmailSettingsFactoryLambda(
    val activity: EmailSettingsActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
