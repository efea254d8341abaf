/*
 * Describes navigation from the profile to the watchlist: a fixed action id plus a Bundle of
 * title, type, optional subtype and optional user.
 */
package app.profile2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import java.io.Serializable

data class ProfileToWatchlistDirections(
    val title: String,
    val type: String,
    val subtype: WatchlistSubType?,
    val user: User?
) : NavDirections {
    override val actionId: Int = ViewIds.action_profile_to_watchlist

    override val arguments: Bundle
        get() {
            val outBundle = Bundle()
            outBundle.putString("title", this.title)
            outBundle.putString("type", this.type)
            // Checked at runtime; if WatchlistSubType is neither Parcelable nor Serializable, no
            // "subtype" key is written. A null subtype is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(WatchlistSubType::class.java)) {
                outBundle.putParcelable("subtype", this.subtype as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WatchlistSubType::class.java)) {
                outBundle.putSerializable("subtype", this.subtype as Serializable?)
            }
            // User follows the same rule under the "user" key.
            if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                outBundle.putParcelable("user", this.user as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                outBundle.putSerializable("user", this.user as Serializable?)
            }
            return outBundle
        }

    /**
     * Prints the action's name rather than the class name.
     */
    override fun toString(): String =
        "ActionProfileToWatchlist(title=$title, type=$type, subtype=$subtype, user=$user)"
}
