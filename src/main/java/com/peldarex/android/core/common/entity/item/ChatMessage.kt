/*
 * Models one chat message and passes it between components as a Parcel. writeToParcel and
 * createFromParcel form a fixed field-by-field protocol: the strings, the location, the serialized
 * date, a counted media list, then optional parts guarded by a 0/1 presence int, flags as ints,
 * and enums by name. Any field that is added or reordered must change both methods in the same
 * way. The attachment helpers classify the message for display from its media, location and text.
 * The seen flag and the state are the only mutable parts.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem
import org.joda.time.DateTime

data class ChatMessage(
        val id: String? = null,
        val userId: String? = null,
        val userName: String? = null,
        val userProfileImg: String? = null,
        val title: String? = null,
        val message: String? = null,
        val loc: LocationMessage = LocationMessage(0.0, 0.0),
        val date: DateTime? = null,
        val media: List<MediaItem> = emptyList(),
        val paymentStatus: PaymentStatus? = null,
        val shippingData: ShippingData? = null,
        var seen: Boolean = false,
        val isRenderAsMarkdown: Boolean = false,
        var state: MessageState = MessageState.NONE,
        val chatMessageType: ChatMessageType? = ChatMessageType.NONE
) : Parcelable, SeenState, UserActivity {

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            val id = parcel.readString()
            val userId = parcel.readString()
            val userName = parcel.readString()
            val userProfileImg = parcel.readString()
            val title = parcel.readString()
            val message = parcel.readString()
            // The location is always written, so it is read directly with no presence flag in
            // front of it.
            val loc = LocationMessage.CREATOR.createFromParcel(parcel)
            val date = parcel.readSerializable() as DateTime?
            // media is written as its size followed by each item
            val mediaCount = parcel.readInt()
            val media = ArrayList<MediaItem>(mediaCount)
            for (i in 0 until mediaCount) {
                media.add(MediaItem.CREATOR.createFromParcel(parcel))
            }
            // A leading int of 0 means the payment status was null; any other value means its
            // fields follow.
            val paymentStatus: PaymentStatus? = if (parcel.readInt() == 0)
                null else PaymentStatus.CREATOR.createFromParcel(parcel)
            val shippingData: ShippingData? = if (parcel.readInt() == 0)
                null else ShippingData.CREATOR.createFromParcel(parcel)
            val seen = parcel.readInt() != 0
            val isRenderAsMarkdown = parcel.readInt() != 0
            // The state name is always written, so it is read without a presence flag; valueOf
            // throws if the name matches no constant.
            val msgState = MessageState.valueOf(parcel.readString()!!)
            val chatMessageType = if (parcel.readInt() == 0) null else ChatMessageType.valueOf(parcel.readString()!!)

            return ChatMessage(
                    id,
                    userId,
                    userName,
                    userProfileImg,
                    title,
                    message,
                    loc,
                    date,
                    media,
                    paymentStatus,
                    shippingData,
                    seen,
                    isRenderAsMarkdown,
                    msgState,
                    chatMessageType)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }

    private fun hasMultipleImages(): Boolean {
        return media.size > 1
    }

    /**
     * Because && binds tighter than ||, this reads as image plus location, or more than one image;
     * one image with no location and some text gives false, while two images with text give true.
     */
    fun hasAttachmentsWithText() =
        (hasImageMessage() && hasLocationMessage() || hasMultipleImages()) &&
                !message.isNullOrEmpty()


    fun hasAttachmentsWithoutText() =
        (hasImageMessage() && hasLocationMessage() || hasMultipleImages()) &&
                message.isNullOrEmpty()

    fun hasImageMessage() = media.isNotEmpty()

    /**
     * Both coordinates must be non-zero, so a point at latitude 0.0 and longitude 12.5 counts as
     * no location; the default LocationMessage(0.0, 0.0) means none.
     */
    fun hasLocationMessage() = loc.lat != 0.0 && loc.lng != 0.0

    fun hasTextAndImage() = hasImageMessage() && !message.isNullOrEmpty()

    fun hasTextAndLocation() = hasLocationMessage() && !message.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userProfileImg)
        dest.writeString(title)
        dest.writeString(message)
        loc.writeToParcel(dest, flags)
        dest.writeSerializable(date)
        dest.writeInt(media.size)
        for (item in media) {
            item.writeToParcel(dest, flags)
        }
        if (paymentStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentStatus.writeToParcel(dest, flags)
        }
        if (shippingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingData.writeToParcel(dest, flags)
        }
        dest.writeInt(if (seen) 1 else 0)
        dest.writeInt(if (isRenderAsMarkdown) 1 else 0)
        // The enum is stored by its name rather than its ordinal, so reading depends on constant
        // names staying the same.
        dest.writeString(state.name)
        if (chatMessageType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(chatMessageType.name)
        }
    }

    override fun isMyActivity(myUserId: String?) = userId == myUserId

    /**
     * A null id yields an empty string rather than null.
     */
    override fun getActivityId(): String = id ?: ""

    override fun getDialogActivityId(): String = id ?: ""

    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen() = seen
}
