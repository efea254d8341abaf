/*
 * Holds one push notification's payload as mutable, mostly nullable fields and classifies it
 * through predicates on type, ids and the action list parsed from url. A numeric id is kept apart
 * from the constructor properties and is set only by buildNotificationId. That id is left out of
 * equals, hashCode and the parcel. The object travels as a Parcelable, so writeToParcel and
 * CREATOR must visit the 23 constructor values in the same order and with the same read and write
 * kinds, or every later value shifts. The stream message is private and is reached only through
 * its getter and setter.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import app.bridge.ActionRouter

data class NotificationData(
    var notificationId: String? = null,
    var title: String? = null,
    var message: String? = null,
    var itemTitle: String? = null,
    var itemImageMediaId: String? = null,
    var badge: Int = 0,
    var itemId: String? = null,
    var activityGroupIndex: Int = -1,
    var alertQuery: String? = null,
    var minDateStart: Int = 0,
    val action: String? = null,
    var userId: String? = null,
    var url: String? = null,
    var timestamp: String? = null,
    var soundUriPath: String? = null,
    var bigImageUrl: String? = null,
    var type: String? = null,
    var fromUserId: String? = null,
    var streamId: String? = null,
    private var streamMessage: String? = null,
    var activityGroupId: String? = null,
    var activityId: String? = null,
    var gotoItem: Boolean = false,
) : Parcelable {

    /**
     * Defaults to 0 and changes only through buildNotificationId; it is not parceled, so an
     * unparceled copy has id 0 until that method is called again.
     */
    var id: Int = 0

    /**
     * Hashes a key joined from action, itemId, message, notificationId and the given timestamp; a
     * null part prints as null in the template, so action null with itemId 5 gives a key starting
     * null_5_. No other field affects the id, and distinct keys can still share a hash.
     */
    fun buildNotificationId(timestamp: Long) {
        id = "${action}_${itemId}_${message}_${notificationId}_$timestamp".hashCode()
    }

    /**
     * Listing notifications are the LI type with a sender; isItemNotification rejects exactly this
     * type, so the two checks never both hold.
     */
    fun isValidListingNotification(): Boolean {
        return !fromUserId.isNullOrEmpty() &&
                !type.isNullOrEmpty() &&
                NotificationDataType.LI.type == type
    }

    fun hasStreamMessage(): Boolean {
        // Null and empty both count as no message, in line with getStreamMessage returning an
        // empty string for null.
        return streamMessage?.isNotEmpty() == true
    }

    /**
     * activityGroupIndex starts at -1, and 0 also fails the > 0 test, so an index of 2 alone
     * qualifies, while an index of 0 needs one of the CH, FCH, MO or PM types.
     */
    fun isGotoItemDialog(): Boolean {
        return activityGroupIndex > 0 || isNotificationTypeOfDialogType(type)
    }

    private fun isNotificationTypeOfDialogType(type: String?): Boolean {
        return type == NotificationDataType.CH.type || type == NotificationDataType.FCH.type || type == NotificationDataType.MO.type || type == NotificationDataType.PM.type
    }

    /**
     * All three of the item, activity group and activity ids must be non-empty; any one missing
     * gives false.
     */
    fun isDialogSeenNotification(): Boolean {
        return !itemId.isNullOrEmpty() && !activityGroupId.isNullOrEmpty() && !activityId.isNullOrEmpty()
    }

    /**
     * Any non-null type other than SILENT and LI counts, unknown strings included, as long as a
     * sender is set; type CH with fromUserId set is true, while type LI is false.
     */
    fun isItemNotification(): Boolean {
        return !fromUserId.isNullOrEmpty() && !type.isNullOrEmpty() && isNotificationTypeOfItemType(type)
    }

    fun isSilent(): Boolean =
        type == NotificationDataType.SILENT.type

    private fun isNotificationTypeOfItemType(type: String?): Boolean {
        return type != NotificationDataType.SILENT.type && type != NotificationDataType.LI.type && type != null
    }

    fun getStreamMessage(): String {
        return streamMessage.orEmpty()
    }

    fun setStreamMessage(streamMessage: String?) {
        this.streamMessage = streamMessage
    }

    /**
     * Parses url on every call with nothing cached, so a caller that checks several actions
     * repeats the parse.
     */
    fun getActions(): List<PeldarexAction> = ActionRouter.parseActionsFromUrl(url)

    /**
     * Returns the first REFRESH_ITEM_DIALOG action in the parsed order, or null when there is
     * none.
     */
    fun getRefreshDialogAction(): PeldarexAction? {
        return getActions().firstOrNull { it.actionId == ActionId.REFRESH_ITEM_DIALOG }
    }

    /**
     * The type is checked first, so url is parsed only for silent notifications; a non-silent one
     * that carries a PING action still returns false.
     */
    fun isPingActionNotification(): Boolean {
        if (!isSilent()) {
            return false
        }
        return getActions().any { it.actionId == ActionId.PING }
    }

    companion object {

        /**
         * Same text as the field value of NotificationDataField.STREAM_ID.
         */
        const val STREAM_ID = "stream_id"

        /**
         * Reads values back in writeToParcel's exact order and kinds, passing them positionally to
         * the primary constructor; the final int becomes gotoItem, where any non-zero value is
         * true.
         */
        @JvmField val CREATOR: Parcelable.Creator<NotificationData> = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return NotificationData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all 23 constructor properties, including the private streamMessage, but not id, so
     * two copies whose buildNotificationId calls used different timestamps still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationData) {
            return false
        }
        val that = other
        if (notificationId != that.notificationId) {
            return false
        }
        if (title != that.title) {
            return false
        }
        if (message != that.message) {
            return false
        }
        if (itemTitle != that.itemTitle) {
            return false
        }
        if (itemImageMediaId != that.itemImageMediaId) {
            return false
        }
        if (badge != that.badge) {
            return false
        }
        if (itemId != that.itemId) {
            return false
        }
        if (activityGroupIndex != that.activityGroupIndex) {
            return false
        }
        if (alertQuery != that.alertQuery) {
            return false
        }
        if (minDateStart != that.minDateStart) {
            return false
        }
        if (action != that.action) {
            return false
        }
        if (userId != that.userId) {
            return false
        }
        if (url != that.url) {
            return false
        }
        if (timestamp != that.timestamp) {
            return false
        }
        if (soundUriPath != that.soundUriPath) {
            return false
        }
        if (bigImageUrl != that.bigImageUrl) {
            return false
        }
        if (type != that.type) {
            return false
        }
        if (fromUserId != that.fromUserId) {
            return false
        }
        if (streamId != that.streamId) {
            return false
        }
        if (streamMessage != that.streamMessage) {
            return false
        }
        if (activityGroupId != that.activityGroupId) {
            return false
        }
        if (activityId != that.activityId) {
            return false
        }
        return gotoItem == that.gotoItem
    }

    override fun hashCode(): Int {
        // Folds in the same properties as equals, with the 31 multiplier and null counted as 0, so
        // equal objects get equal hashes; id is left out here as well.
        var result = if (notificationId != null) notificationId.hashCode() else 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (itemTitle?.hashCode() ?: 0)
        result = 31 * result + (itemImageMediaId?.hashCode() ?: 0)
        result = 31 * result + badge
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + activityGroupIndex
        result = 31 * result + (alertQuery?.hashCode() ?: 0)
        result = 31 * result + minDateStart
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (soundUriPath?.hashCode() ?: 0)
        result = 31 * result + (bigImageUrl?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (fromUserId?.hashCode() ?: 0)
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + (streamMessage?.hashCode() ?: 0)
        result = 31 * result + (activityGroupId?.hashCode() ?: 0)
        result = 31 * result + (activityId?.hashCode() ?: 0)
        result = 31 * result + gotoItem.hashCode()
        return result
    }

    /**
     * The printed text includes id, which equals ignores, so two equal objects can print
     * differently.
     */
    override fun toString(): String {
        return "ShpNotification{" +
                "id=" + id +
                ", notificationId='" + notificationId + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", itemImageMediaId='" + itemImageMediaId + '\'' +
                ", badge=" + badge +
                ", itemId='" + itemId + '\'' +
                ", activityGroupIndex=" + activityGroupIndex +
                ", alertQuery='" + alertQuery + '\'' +
                ", minDateStart=" + minDateStart +
                ", action='" + action + '\'' +
                ", userId='" + userId + '\'' +
                ", url='" + url + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", soundUriPath='" + soundUriPath + '\'' +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                ", type='" + type + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamMessage='" + streamMessage + '\'' +
                '}'
    }

    /**
     * This order is the format that CREATOR reads, so adding, removing or moving a property needs
     * the same change there; gotoItem is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(itemTitle)
        dest.writeString(itemImageMediaId)
        dest.writeInt(badge)
        dest.writeString(itemId)
        dest.writeInt(activityGroupIndex)
        dest.writeString(alertQuery)
        dest.writeInt(minDateStart)
        dest.writeString(action)
        dest.writeString(userId)
        dest.writeString(url)
        dest.writeString(timestamp)
        dest.writeString(soundUriPath)
        dest.writeString(bigImageUrl)
        dest.writeString(type)
        dest.writeString(fromUserId)
        dest.writeString(streamId)
        dest.writeString(streamMessage)
        dest.writeString(activityGroupId)
        dest.writeString(activityId)
        dest.writeInt(if (gotoItem) 1 else 0)
    }
}
