/*
 * Pairs a remote item with an activity group, assigned after construction, to test whether the
 * group's user is the item's buyer.
 */
package app.item.mapping

import com.peldarex.android.core.network.entity.RemoteAllowedActivities
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemActivityGroup

public class ItemActivityGroupChecker constructor(
    val remoteItem: RemoteItem,
    dialogId: String,
    val ownUserId: String
) {

    var activityGroup: RemoteItemActivityGroup? = null
    var allowedActivities: RemoteAllowedActivities? = null

    /**
     * Returns false when the group or its user id is null, so two missing ids never count as a
     * match.
     */
    fun isGroupUserBuyer(): Boolean {
        return activityGroup?.user?.id != null && activityGroup?.user?.id == remoteItem.userBuyer?.id
    }

}
