package com.peldarex.android.settings.follow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.routes.ScreenRoute
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.ui.ShpUserProfileActivity

/** The result extra under which [UnfollowUserActivity] reports the outcome to the follow lists. */
const val KEY_FOLLOWER_COUNT_RESULT = "key_follower_count_result"
const val VAL_FOLLOWED = "followed"
const val VAL_UNFOLLOWED = "unfollowed"

/** The follow state a list asks its view model for. */
const val FOLLOWED = true
const val UNFOLLOWED = false

/** A row's current state, as [is_liking] gives it. */
const val FOLLOWING = "following"
const val NOT_FOLLOWING = "not_following"

/** Whether the viewer follows this user, as [FOLLOWING] or [NOT_FOLLOWING]. */
val FollowUser.is_liking: String
  get() = if (isFollowed) FOLLOWING else NOT_FOLLOWING

val UnfollowConfirmationRoute = ScreenRoute("unfollow_confirmation")

/** The extras [UnfollowUserActivity] shows: the user's name. */
fun createUnfollowUser(user: FollowUser?): Bundle = bundleOf(
  UnfollowUserActivity.EXTRA_USER_NAME to user?.name
)

/** Opens the profile of [userId], as the follow lists' row taps do. */
fun Activity.goToUserProfile(userId: String?) {
  val intent = Intent(this, ShpUserProfileActivity::class.java)
  intent.putExtra("extra_user_id", userId)
  startActivity(intent)
}
