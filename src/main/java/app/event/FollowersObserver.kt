/*
 * Renders one followers view-model value per kind: 0 the refresh spinner, 1 the empty state, 2 the
 * list, and any other kind the title count. The value is cast per kind, so a wrongly typed value
 * throws.
 */
package app.event

import app.notifications.FollowUsersAdapter
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.FollowUsersList
import com.peldarex.android.settings.follow.FollowersActivity

class FollowersObserver(
	private final val activity: FollowersActivity, private val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				// A null value counts as false and stops the spinner.
				if ((value as Boolean?) == true) {
					activity.binding.swipeRefreshLayout.isRefreshing = true
				} else {
					activity.binding.swipeRefreshLayout.isRefreshing = false
				}
			}
			1 -> {
				// A null value changes nothing. When true, the whole refresh layout is hidden, not
				// just the list.
				if ((value as Boolean?) != null) {
					if (value == true) {
						activity.binding.swipeRefreshLayout.visibility = android.view.View.GONE
						activity.binding.emptyView.visibility = android.view.View.VISIBLE
					} else {
						activity.binding.swipeRefreshLayout.visibility = android.view.View.VISIBLE
						activity.binding.emptyView.visibility = android.view.View.GONE
					}
				}
			}
			2 -> {
				(activity.binding.recyclerView.adapter as FollowUsersAdapter).also {
					// The userId is set before the list is submitted, so rows bind with it in
					// place.
					it.setPrivateUserId(activity.viewModel.userId)
					it.submitList((value as FollowUsersList?)?.users)
					it.notifyDataSetChanged()
				}
			}
			else -> {
				// A null count returns early. With a count of 3, the title is followers_with_count
				// formatted with 3. Without an action bar, nothing is set.
				val count = value as Int? ?: return
				activity.supportActionBar?.also { it.title = activity.getString(
					StringResources.followers_with_count, count) }
			}
		}
	}
}
