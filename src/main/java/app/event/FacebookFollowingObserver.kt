/*
 * Renders one view-model value on the Facebook following screen, with kind choosing which: 0 fills
 * the list, 1 the refresh spinner, 2 the empty view, and any other kind the auto-follow switch.
 * The value arrives as Any? and is cast per kind, so a value of the wrong type throws
 * ClassCastException.
 */
package app.event

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.core.common.entity.FollowUsersList
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import app.notifications.FollowUsersAdapter

class FacebookFollowingObserver(private final val activity: FacebookFollowingActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                (activity.binding.recyclerView.adapter as FollowUsersAdapter).also {
                    it.submitList((value as FollowUsersList?)?.users)
                    // notifyDataSetChanged after submitList forces every row to rebind, even ones
                    // the list diff would leave alone.
                    it.notifyDataSetChanged()
                }
            }
            1 -> {
                // A null value counts as false, so the spinner stops.
                if ((value as Boolean?) == true) {
                    activity.binding.swipeRefreshLayout.isRefreshing = true
                } else {
                    activity.binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            2 -> {
                // A null value leaves both views as they are. Only here does the empty state hide
                // just the recycler view, not the whole refresh layout.
                if ((value as Boolean?) != null) {
                    if (value == true) {
                        activity.binding.emptyView.visibility = View.VISIBLE
                        activity.binding.recyclerView.visibility = View.GONE
                    } else {
                        activity.binding.emptyView.visibility = View.GONE
                        activity.binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // A null value returns before the switch is touched.
                val checked = value as Boolean? ?: return
                val holder = activity.autoFollowFriendsViewHolder
                // The flag is cleared while the switch is set from code
                holder.notifyChanges = false
                (holder.switchView as SwitchMaterial).isChecked = checked
                // The flag is restored only after isChecked is set, so later taps on the switch
                // are reported again.
                holder.notifyChanges = true
            }
        }
    }
}
