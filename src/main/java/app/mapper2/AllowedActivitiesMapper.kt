package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.network.entity.RemoteAllowedActivities

/**
 * What the user may do in a chat, from the server's permissions; missing permissions (or none at
 * all) deny.
 */
class AllowedActivitiesMapper : Mapper<RemoteAllowedActivities?, Chat.AllowedActivities> {
    override fun map(input: RemoteAllowedActivities?): Chat.AllowedActivities {
        if (input == null) return Chat.AllowedActivities()
        return Chat.AllowedActivities(
            blockUser = input.isBlockUserAllowed(),
            reportUser = input.isReportUserAllowed(),
            sendMessage = input.isSendMessageAllowed(),
            sendImage = input.isSendImageAllowed(),
            sendLocation = input.isSendLocationAllowed(),
            zalreTra = input.isZalreTraAllowed(),
        )
    }
}
