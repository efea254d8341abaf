/*
 * Returns a producer lambda that reads the activity's default ViewModel factory on each call.
 */
package app.profilepicture

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.profilepicture.ProfilePictureActivity

internal fun ProfilePictureActivity.defaultProviderFactoryProducer(): () -> ViewModelProvider.Factory =
    { defaultViewModelProviderFactory }
