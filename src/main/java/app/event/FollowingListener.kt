/*
 * Handles user actions on the following list. A row tap opens the profile. The follow button
 * confirms in a dialog, launches a view-model coroutine, or sends a signed-out user to login.
 * Refresh and the int callback reload. The adapter built on refresh receives the view model's
 * accountId, the same value the list observer sets before each submit, so both paths bind rows
 * alike.
 */
package app.event

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DialogClickListener2
import app.callbacks3.IntListener
import app.followers.UnfollowUserCoroutine
import app.resources.SwitchingDialogClickListener
import app.resources10.StringResources
import app.notifications.FollowUsersAdapter
import app.notifications.FollowUserResultListener
import app.notifications.FollowUserSelectionListener
import app.notifications.FollowUserViewHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.login.LoginActivity
import kotlinx.coroutines.launch

class FollowingListener(private final val activity: FollowingActivity) : SwipeRefreshLayout.OnRefreshListener, IntListener, FollowUserSelectionListener, FollowUserResultListener {
    override fun onFollowUserSelected(followUser: FollowUser) {
        val intent = Intent(activity, ShpUserProfileActivity::class.java)
        intent.putExtra("extra_user_id", followUser.id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun onFollowUserResult(followUserViewHolder: FollowUserViewHolder, followUser: FollowUser) {
        if (activity.session.loginState.isLoggedIn()) {
            // When the holder reports its follow button hidden, the action waits in the dialog's
            // positive-button listener. The title carries the user's name.
            if (followUserViewHolder.isFollowButtonHidden()) {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.resources.getString(StringResources.unfollow_dialog_title, followUser.name))
                    .setPositiveButton(StringResources.Unfollow, SwitchingDialogClickListener(5, activity, followUser))
                    .setCancelable(true)
                    .setNegativeButton(StringResources.Cancel, DialogClickListener2(15))
                    .create()
                    .show()
            } else {
                val viewModel = activity.viewModel
                // The coroutine starts at once here, with no dialog. It is bound to the view
                // model's scope, so it outlives a recreated activity but ends when the view model
                // is cleared.
                viewModel.viewModelScope.launch(block = UnfollowUserCoroutine(viewModel, followUser, null))
            }
        } else {
            // The holder and user are saved on the activity before the login launch returns,
            // because this listener has no fields besides the activity.
            activity.tracker = followUserViewHolder
            activity.selectedUser = followUser
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("login_request_code", 7572)
            activity.startActivityLauncher.launch(intent)
        }
    }

    /**
     * The value is ignored, so any call reloads in the same way.
     */
    override fun accept(value: Int) {
        activity.viewModel.reload(true)
    }

    override fun onRefresh() {
        // The replacement adapter gets accountId before it is swapped in. The false flag keeps the
        // existing item views rather than recycling them.
        activity.binding.recyclerView.swapAdapter(FollowUsersAdapter(activity.itemClickListener, activity.userClickListener, activity.mediaUrl).also { it.setPrivateUserId(activity.viewModel.accountId) }, false)
        activity.viewModel.also {
            // Setting the offset to 0 and the list data to null before reload(false) restarts
            // loading from the first entry and clears the shown rows for observers.
            it.offset = 0
            it.followUsersData.value = null
            it.reload(false)
        }
    }
}
