/*
 * Maps an index to one profile-header effect: building a photo source dialog, making a content URI
 * for a new image file, opening the bought or sold watchlist, or setting follower or following ids
 * on the view model. The result is typed Any, so callers get the dialog or URI for indexes 0 and
 * 1, and Unit or the navigation call's result otherwise.
 */
package app.profile2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.profile.helper.PhotoSourceDialog
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.peldarex.android.profile.ProfileHeaderFragment
import com.peldarex.android.ui.myshpocktab.WatchlistSubType

// Runs one of the profile header's actions, chosen by index.
class ProfileHeaderAction(private val fragment: ProfileHeaderFragment, private val index: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (this.index) {
            // Only constructs the dialog for the fragment's activity and returns it.
            0 -> PhotoSourceDialog(this.fragment.requireActivity(), this.fragment)
            // The authority is the app package name plus ".provider"; binding must be set or !!
            // throws.
            1 -> 
                FileProvider.getUriForFile(
                    (fragment.binding!!.rootView as ConstraintLayout).context,
                    "${fragment.appPackageName}.provider",
                    MessageBroadcasts.createImageFile(
                        (fragment.binding!!.rootView as ConstraintLayout).context
                    )
                )
            2 -> this.fragment.navigateToWatchlist(
                StringResources.Bought,
                "buy",
                WatchlistSubType.BOUGHT
            )
            3 -> this.fragment.navigateToWatchlist(
                StringResources.Sold,
                "sell",
                WatchlistSubType.SOLD
            )
            4 -> 
                with(this.fragment.profileViewModel) {
                    val profile = profileBacking.value
                    // With a loaded profile its id goes to followersUserId; without one, error is
                    // reset to null instead.
                    if (profile != null) followersUserId.value =
                        profile.id else error.value = null
                    // Gives the with block an explicit Unit value, since the if-else is used as a
                    // statement.
                    Unit
                }
            5 -> 
                with(this.fragment.profileViewModel) {
                    val profile = profileBacking.value
                    // Same rule as index 4, but feeding followingUserId.
                    if (profile != null) followingUserId.value =
                        profile.id else error.value = null
                    Unit
                }
            else -> {
                // Any other index, including negatives or values above 5, only clears
                // profileEvent.
                fragment.profileViewModel.profileEvent.value = null
                Unit
            }
        }
    }
}
