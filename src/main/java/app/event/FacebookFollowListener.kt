/*
 * Handles user actions on the Facebook following list. A row tap opens that user's profile. The
 * follow button shows a confirmation dialog, starts a view-model coroutine, or sends a signed-out
 * user to login. Pull-to-refresh or an int callback reloads the list. All state lives on the
 * activity and its view model, and this class holds only the activity, so every call reads the
 * activity's current fields.
 */
package app.event

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DialogClickListener2
import app.callbacks3.IntListener
import app.followers.ResetFollowUsers
import app.resources.SwitchingDialogClickListener
import app.resources10.StringResources
import app.notifications.FollowUsersAdapter
import app.notifications.FollowUserResultListener
import app.notifications.FollowUserSelectionListener
import app.notifications.FollowUserViewHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.login.LoginActivity
import kotlinx.coroutines.launch

class FacebookFollowListener(private final val activity: FacebookFollowingActivity) : IntListener, FollowUserSelectionListener, FollowUserResultListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onFollowUserSelected(followUser: FollowUser) {
        val intent = Intent(activity, ShpUserProfileActivity::class.java)
        intent.putExtra("extra_user_id", followUser.id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun onFollowUserResult(followUserViewHolder: FollowUserViewHolder, followUser: FollowUser) {
        if (activity.session.loginState.isLoggedIn()) {
           // When the holder reports its follow button hidden, nothing runs at once: a dialog
           // titled with the user's name hands the action to its positive button's listener.
           if (followUserViewHolder.isFollowButtonHidden()) {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.resources.getString(StringResources.unfollow_dialog_title, followUser.name))
                    .setPositiveButton(StringResources.Unfollow, SwitchingDialogClickListener(3, activity, followUser))
                    .setCancelable(true)
                    .setNegativeButton(StringResources.Cancel, DialogClickListener2(13))
                    .create()
                    .show()
            } else {
                // When the button is shown, the coroutine starts at once, with no dialog. It runs
                // in the view model's scope, so it is cancelled when the view model is cleared,
                // not when the activity is.
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = ResetFollowUsers(viewModel, followUser, null))
            }
        } else {
            // The holder and user are stored on the activity before login opens. The launch
            // returns immediately and this listener keeps no state of its own.
            activity.tracker = followUserViewHolder
            activity.selectedUser = followUser
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("login_request_code", 7572)
            activity.startActivityLauncher.launch(intent)
        }
    }

    /**
     * The int argument is ignored, so every call reloads in the same way.
     */
    override fun accept(value: Int) {
        activity.viewModel.loadFollowUsers(true)
    }

    override fun onRefresh() {
        // A fresh adapter replaces the current one. Passing false to swapAdapter keeps the
        // existing item views instead of removing and recycling them.
        activity.binding.recyclerView.swapAdapter(FollowUsersAdapter(activity.followClickListener, activity.unfollowClickListener, activity.mediaUrl), false)
        activity.viewModel.also {
            // The offset is reset and the list value set to null before loading, so the load
            // starts at offset 0 and observers first see the old list cleared.
            it.offset = 0
            it.followUsers.value = null
            it.loadFollowUsers(false)
        }
    }
}
