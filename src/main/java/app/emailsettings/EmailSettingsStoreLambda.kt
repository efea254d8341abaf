/*
 * Returns either the activity's ViewModelStore or its default creation extras when invoked, chosen
 * by kind.
 */
package app.emailsettings

import com.peldarex.android.settings.email.EmailSettingsActivity
import kotlin.jvm.internal.Lambda

class EmailSettingsStoreLambda(
    val activity: EmailSettingsActivity,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Kind 0 gives the store, and any other value gives the extras.
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
