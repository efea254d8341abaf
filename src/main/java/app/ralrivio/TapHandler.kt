/*
 * Handles a double tap on a slide. For a logged-in user it toggles the slide's watchlist state;
 * otherwise it starts the login screen through the result launcher.
 */
package app.ralrivio

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import app.core.handlers.ErrorUtils

class TapHandler(
    private val viewModel: ItemSlideViewModel,
    private val items: SnapshotStateList<ItemSlideComponent>,
    private val index: Int,
    private val loginLauncher: ManagedActivityResultLauncher<Intent, *>,
    private val context: Context,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (viewModel.session.loginState.isLoggedIn()) {
            // index must still be valid in items at tap time; true lets the unwatch animation play
            // on a confirmed removal.
            viewModel.toggleWatchlist(items[index], index, true)
        } else {
            loginLauncher.launch(ErrorUtils.loginIntent(context))
        }
    }
}
