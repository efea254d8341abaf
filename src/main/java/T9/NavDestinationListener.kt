package T9

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.peldarex.android.feature.profile.edit.EditProfileActivity

/**
 * Told by the profile editor's navigation controller of each destination it moves to; the editor
 * keeps its toolbar as it is, so a change of destination asks nothing of it.
 */
class NavDestinationListener(private val activity: EditProfileActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }
}
