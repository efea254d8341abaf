/*
 * Renders one following view-model value, chosen by kind: 0 the list, 1 the title count, 2 the
 * info view, 3 the refresh spinner, and any other kind the empty state. Each branch casts the
 * value, so a value of the wrong type throws ClassCastException.
 */
package app.event

import android.view.View
import app.notifications.FollowUsersAdapter
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.FollowUsersList
import com.peldarex.android.settings.follow.FollowingActivity

class FollowingObserver(private final val activity: FollowingActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                (activity.binding.recyclerView.adapter as FollowUsersAdapter).also {
                    it.setPrivateUserId(activity.viewModel.accountId)
                    it.submitList((value as FollowUsersList?)?.users)
                    it.notifyDataSetChanged()
                }
            }
            1 -> {
                // A null count returns early. A count of 5 gives following_with_count formatted
                // with 5. A missing action bar skips the title.
                val count = value as Int? ?: return
                activity.supportActionBar?.also { it.title = activity.getString(StringResources.following_with_count, count) }
            }
            2 -> {
                // Null leaves the info view unchanged. Otherwise true shows it and false removes
                // it from the layout.
                val visible = value as Boolean? ?: return
                activity.binding.infoView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            3 -> {
                // A null value counts as false and stops the spinner.
                if ((value as Boolean?) == true) {
                    activity.binding.swipeRefreshLayout.isRefreshing = true
                } else {
                    activity.binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            else -> {
                // Null changes nothing. True hides the entire refresh layout and shows the empty
                // view, and false reverses this.
                if ((value as Boolean?) != null) {
                    if (value == true) {
                        activity.binding.swipeRefreshLayout.visibility = View.GONE
                        activity.binding.emptyView.visibility = View.VISIBLE
                    } else {
                        activity.binding.swipeRefreshLayout.visibility = View.VISIBLE
                        activity.binding.emptyView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
