/*
 * Handles user actions on the followers list. A row tap opens the user's profile. The follow
 * button confirms in a dialog, runs a view-model coroutine, or routes a signed-out user to login.
 * Pull-to-refresh and the int callback reload. Every adapter built here is given the view model's
 * userId, as the list observer also does before each submit.
 */
package app.event

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DialogClickListener2
import app.callbacks3.IntListener
import app.followers.RemoveFollowUser
import app.resources.SwitchingDialogClickListener
import app.resources10.StringResources
import app.notifications.FollowUsersAdapter
import app.notifications.FollowUserResultListener
import app.notifications.FollowUserSelectionListener
import app.notifications.FollowUserViewHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.login.LoginActivity
import kotlinx.coroutines.launch

class FollowersListener(
	private final val activity: FollowersActivity
) : IntListener, FollowUserSelectionListener, FollowUserResultListener, SwipeRefreshLayout.OnRefreshListener {
	override fun onFollowUserSelected(followUser: FollowUser) {
		val intent = Intent(activity, ShpUserProfileActivity::class.java)
		intent.putExtra("extra_user_id", followUser.id)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}

	override fun onFollowUserResult(
		followUserViewHolder: FollowUserViewHolder, followUser: FollowUser
	) {
		if (activity.session.loginState.isLoggedIn()) {
			// A hidden follow button means nothing runs at once: the action is handed to the
			// dialog's positive-button listener, and the title is formatted with the user's name.
			if (followUserViewHolder.isFollowButtonHidden()) {
				MaterialAlertDialogBuilder(activity)
					.setTitle(activity.resources.getString(
						StringResources.unfollow_dialog_title, followUser.name))
					.setPositiveButton(StringResources.Unfollow,
						SwitchingDialogClickListener(4, activity, followUser))
					.setCancelable(true)
					.setNegativeButton(StringResources.Cancel, DialogClickListener2(14)).create()
					.show()
			} else {
				val viewModel = activity.viewModel
				// With the button shown, the coroutine starts without confirmation. It runs in the
				// view-model scope, so it lives as long as the view model.
				viewModel.viewModelScope.launch(block = RemoveFollowUser(viewModel, followUser, null))
			}
		} else {
			// The holder and user are kept on the activity before login opens, since this listener
			// stores nothing itself.
			activity.tracker = followUserViewHolder
			activity.selectedUser = followUser
			val intent = Intent(activity, LoginActivity::class.java)
			intent.putExtra("login_request_code", 7572)
			activity.startActivityLauncher.launch(intent)
		}
	}

	/**
	 * The int argument is unused, so every call reloads the same way.
	 */
	override fun accept(i: Int) {
		activity.viewModel.reload(true)
	}

	override fun onRefresh() {
		// The replacement adapter gets the userId before it is swapped in. The false argument
		// keeps the current item views instead of recycling them.
		activity.binding.recyclerView.swapAdapter(
			FollowUsersAdapter(
				activity.userClickListener, activity.itemClickListener,
				activity.mediaUrl
			).also { it.setPrivateUserId(activity.viewModel.userId) }, false
		)
		activity.viewModel.also {
			// Resetting the offset and nulling the list before reload(false) makes the load start
			// at 0 and clears the old rows for observers.
			it.offset = 0
			it.followUsers.value = null
			it.reload(false)
		}
	}
}
