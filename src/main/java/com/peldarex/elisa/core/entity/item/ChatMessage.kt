/*
 * Models one chat message that may carry text, an image, a location, payment or shipping data, and
 * exposes it through the SeenState and UserActivity interfaces. Only seen and state are mutable,
 * so an instance changes in place when marked seen or given a new state.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable

import com.peldarex.elisa.core.entity.MediaItem

import db.orFalse

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
data class ChatMessage(val id: String? = null,
                       val userId: String? = null,
                       val userName: String? = null,
                       val userProfileImg: String? = null,
                       val title: String? = null,
                       val message: String? = null,
                       val loc: LocationMessage = LocationMessage(
                           0.0,
                           0.0
                       ),
                       val date: DateTime? = null,
                       val media: MediaItem? = null,
                       val paymentStatus: PaymentStatus? = null,
                       val shippingData: ShippingData? = null,
                       var seen: Boolean = false,
                       val isRenderAsMarkdown: Boolean = false,
                       var state: MessageState = MessageState.NONE,
                       val chatMessageType: ChatMessageType? = ChatMessageType.NONE) : Parcelable,
    SeenState, UserActivity {

    /**
     * Both activity ids fall back to an empty string when id is null, so every message without an
     * id reports the same id.
     */
    override fun getActivityId(): String = id ?: ""

    override val dialogActivityId: String
        get() = id ?: ""

    fun hasImageMessage(): Boolean {
        return media != null
    }

    /**
     * The default loc of (0.0, 0.0) reads as no location; since both coordinates must be nonzero,
     * a point such as lat 0.0, lng 12.5 also returns false.
     */
    fun hasLocationMessage(): Boolean {
        return loc.lat != 0.0 && loc.lng != 0.0
    }

    /**
     * Requires media and a non-empty message; a null message goes through orFalse instead of the
     * emptiness check.
     */
    fun hasTextAndImage(): Boolean {
        return hasImageMessage() && message?.isNotEmpty().orFalse()
    }

    /**
     * Plain equality, so a null userId matches a null myUserId.
     */
    override fun isMyActivity(myUserId: String?): Boolean = userId == myUserId

    /**
     * Flips rather than sets, so two calls restore the original value.
     */
    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen() = seen
}
