/*
 * Supplies lazy producers for the activity's ViewModelStore and default CreationExtras, each read
 * only when its lambda runs.
 */
package app.profilepicture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.peldarex.android.profilepicture.ProfilePictureActivity

internal fun ProfilePictureActivity.viewModelStoreProducer(): () -> ViewModelStore = { viewModelStore }

internal fun ProfilePictureActivity.creationExtrasProducer(): () -> CreationExtras =
    { defaultViewModelCreationExtras }
