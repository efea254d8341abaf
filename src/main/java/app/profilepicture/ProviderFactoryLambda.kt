/*
 * Exposes a ViewModel factory producer as a property whose getter creates a new lambda on each
 * access.
 */
package app.profilepicture

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.profilepicture.ProfilePictureActivity

internal val ProfilePictureActivity.providerFactoryProducer: () -> ViewModelProvider.Factory
    get() = { defaultViewModelProviderFactory }
