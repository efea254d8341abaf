/*
 * Runs one profile-screen action per integer kind, chosen at construction. The optional argument
 * carries whatever that action needs: a Boolean, a String, a Bundle or a Watchlist. Results of
 * these kinds show or hide layout sections, share text, start settings, open watchlists, navigate
 * to saved searches or start an in-app purchase flow. Actions that touch views go through the
 * fragment's profileBinding and do nothing while it is null. Every branch returns Unit, and each
 * cast of the argument throws if the caller passes a value of the wrong type.
 */
package app.profile2

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.compat.ViewUtils
import app.databinding.LayoutOnlyBinding
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.resources10.StringResources
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.Watchlist
import com.peldarex.elisa.core.util.Sharesheet
import com.peldarex.android.core.customviews.MyPeldarexEntryView
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.profile.ProfileFragment
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.myshpocktab.WatchlistSubType

class ProfileActionHandler(private val fragment: ProfileFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Nothing is shown if the binding is gone or the ninth view is not a
                // LayoutOnlyBinding, because the safe cast yields null.
                fragment.profileBinding?.run {
                    (this.ninthView as? LayoutOnlyBinding)?.rootLayout?.apply {
                        visibility = View.VISIBLE
                    }
                }
                return Unit
            }

            1 -> {
                // A hard cast, so a null or non-Boolean argument throws rather than leaving
                // visibility unchanged.
                val isVisible = p1 as Boolean
                fragment.profileBinding?.run {
                    (this.eleventhView as? LayoutOnlyBinding)?.rootLayout?.apply {
                        // GONE, not INVISIBLE, so the hidden layout gives up its space.
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
                return Unit
            }

            2 -> {
                // The argument is placed into the format string as its single argument before the
                // share sheet opens.
                val string = fragment.getString(StringResources.hi_have_a_look_at_what_i_m_selling, p1 as String)
                Sharesheet.shareText(fragment.requireContext(), string)
                return Unit
            }

            3 -> {
                val bundle = p1 as Bundle
                // Every entry of the given Bundle is copied into the intent's extras for
                // SettingsActivity.
                val intent = Intent(fragment.requireContext(), SettingsActivity::class.java).putExtras(bundle)
                fragment.startActivity(intent)
                return Unit
            }

            4 -> {
                // Kinds 4 and 5 open the same watchlist screen, differing only in title, tag and
                // subtype.
                fragment.openWatchlist(
                    StringResources.Selling,
                    "sell",
                    WatchlistSubType.SELLING
                )
                return Unit
            }

            5 -> {
                fragment.openWatchlist(
                    StringResources.Buying,
                    "buy",
                    WatchlistSubType.BUYING
                )
                return Unit
            }

            6 -> {
                fragment.findNavController().navigate(
                    ActionOnlyNavDirections(
                        ViewIds.action_profile_to_saved_searches
                    )
                )
                return Unit
            }

            7 -> {
                val context = fragment.context
                // If the fragment is detached, the purchase flow is skipped silently; when
                // attached, the context must be a ContextWrapper or the cast throws.
                if (context != null) {
                    ComposeSlideOverlays.startIAPFlowWithoutItem(
                        IAPFlowType.PURCHASE,
                        context as ContextWrapper,
                        "subscription",
                        IAPActivity.SUBSCRIPTION_ACTIVITY
                    )
                }
                return Unit
            }

            else -> {
                // The incoming Watchlist supplies counts and up to two media ids for selling,
                // buying and watching, plus the saved searches.
                val profile = p1 as Watchlist
                fragment.profileBinding?.run {
                    // The placeholder fades in first, and the real section container fades in only
                    // after every entry view has received its data.
                    ViewUtils.fadeIn(this@run.sectionsContainerPlaceholder.root)

                    (this@run.fifthView as MyPeldarexEntryView).setItemCount(
                        profile.selling.totalItems,
                        profile.selling.firstItemMediaId,
                        profile.selling.secondItemMediaId
                    )

                    (this@run.fourthView as MyPeldarexEntryView).setItemCount(
                        profile.buying.totalItems,
                        profile.buying.firstItemMediaId,
                        profile.buying.secondItemMediaId
                    )

                    (this@run.sixthView as MyPeldarexEntryView).setItemCount(
                        profile.watching.totalItems,
                        profile.watching.firstItemMediaId,
                        profile.watching.secondItemMediaId
                    )

                    (this@run.thirdView as MyPeldarexEntryView).setSavedSearches(profile.savedSearches)

                    ViewUtils.fadeInContainer(this@run.sectionsContainer)
                }
                return Unit
            }
        }
    }
}
