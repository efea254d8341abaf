/*
 * Single-method callback that receives one FollowUser when onFollowUserSelected is invoked.
 */
package app.notifications;

import com.peldarex.android.core.common.entity.FollowUser;

public interface FollowUserSelectionListener {
    void onFollowUserSelected(FollowUser followUser);
}
