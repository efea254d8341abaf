package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources10.ViewIds
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.elisa.core.entity.User

/**
 * The profile header's way to one of the profile's sections (bought, sold, ...): the section's
 * title, its list type and subtype and the profile's user, under the argument names of the
 * profile-to-watchlist action.
 */
data class ProfileToSectionDirections(
    val title: String,
    val section: String?,
    val type: WatchlistSubType,
    val user: User
) : NavDirections {
    override val actionId: Int = ViewIds.action_profile_to_watchlist

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("type", section)
            putParcelable("subtype", type)
            putParcelable("user", user)
        }
}
