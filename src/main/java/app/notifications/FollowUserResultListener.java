/*
 * Callback contract that is handed a FollowUserViewHolder together with a FollowUser.
 */
package app.notifications;

import com.peldarex.android.core.common.entity.FollowUser;

public interface FollowUserResultListener {
    void onFollowUserResult(FollowUserViewHolder followUserViewHolder, FollowUser followUser);
}
