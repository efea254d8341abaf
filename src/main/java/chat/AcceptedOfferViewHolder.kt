/*
 * Fills a chat row for an accepted offer: the base holder loads the avatar, date and seen state,
 * and the title either states the viewer's own acceptance or names the other user, chosen by
 * areOwn.
 */
package chat

import android.view.View
import android.widget.TextView
import com.peldarex.android.core.common.entity.item.AcceptedOffer
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds

class AcceptedOfferViewHolder internal constructor(
    itemView: View,
    callbacks: StringCallback?
) : BaseMessageViewHolder(itemView, callbacks) {
    private val titleView: TextView = itemView.findViewById(ViewIds.activityDetailText)

    override lateinit var userId: String

    fun bind(item: AcceptedOffer, areOwn: Boolean) {

        userId = item.userId
        loadAvatar(item.userProfileImg)
        bindDate(item.dateTime)
        bindSeenState(item.wasSeen(), areOwn, item.state)

        // Only the other user's variant takes a format argument, the user name from the item.
        titleView.text = if (areOwn)
            titleView.context.getString(StringResources.You_accepted_)
        else
            titleView.context.getString(StringResources._username_accepted_, item.userName)
    }
}
