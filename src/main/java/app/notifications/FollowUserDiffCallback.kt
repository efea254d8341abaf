/*
 * DiffUtil callback that matches follow-user rows by ID and compares their contents by the
 * followed flag alone.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil
import com.peldarex.android.core.common.entity.FollowUser

class FollowUserDiffCallback : DiffUtil.ItemCallback<FollowUser>() {
    override fun areItemsTheSame(oldUser: FollowUser, newUser: FollowUser): Boolean = oldUser.id == newUser.id

    /**
     * Changes to any other field are not content changes, so the row is not rebound for them.
     */
    override fun areContentsTheSame(
        oldUser: FollowUser,
        newUser: FollowUser
    ): Boolean = oldUser.isFollowed == newUser.isFollowed
}
