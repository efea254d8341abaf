/*
 * Reacts to Unit events from an RxJava stream by running one profile navigation action chosen by
 * the constructor's integer. Kinds 0 to 2 open the selling, buying or watching lists through the
 * fragment's openWatchlist. Every other value navigates to saved searches.
 */
package app.profile2

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.resources10.StringResources
import app.resources10.ViewIds
import com.peldarex.android.profile.ProfileFragment
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import io.reactivex.rxjava3.functions.Consumer

class ProfileClickConsumer(private val view: View, private val fragment: ProfileFragment, private val kind: Int): Consumer<Unit> {
    override fun accept(t: Unit) {
        when (kind) {
            0 -> {
                fragment.openWatchlist(StringResources.Selling,
                    "sell", WatchlistSubType.SELLING)
            }

            1 -> {
                fragment.openWatchlist(StringResources.Buying,
                    "buy", WatchlistSubType.BUYING)
            }

            // Watching reuses the "buy" tag but has its own title and the WATCHING subtype.
            2 -> {
                fragment.openWatchlist(StringResources.buy_filter_watchlist,
                    "buy", WatchlistSubType.WATCHING)
            }

            else -> {
                // Any kind other than 0, 1 or 2 ends up here.
                fragment.findNavController().navigate(
                    ActionOnlyNavDirections(
                        ViewIds.action_profile_to_saved_searches
                    )
                )
            }
        }
    }
}
