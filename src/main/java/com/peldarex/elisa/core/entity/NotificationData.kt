/*
 * Parcelable notification payload written by hand, with derived checks on its type and url. The
 * live-invite, validity and silent-ping checks compare type against NotificationCategory values,
 * and the url is parsed into actions to find ping or refresh-dialog entries. equals and hashCode
 * cover the same 23 constructor properties in the same order, so equal objects hash alike. The
 * extra id field is left out of both and out of the parcel. writeToParcel and CREATOR must write
 * and read the fields in one matching order.
 */
package com.peldarex.elisa.core.entity

import actions.ShpockActionParser
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.peldarex.android.core.common.entity.NotificationDataType as NotificationCategory
import com.peldarex.android.core.common.entity.ActionId

/**
 * All properties except action can be reassigned; strings may be null, while badge,
 * activityGroupIndex, minDateStart and isSeen always carry a value.
 */
class NotificationData(
    var notificationId: String?,
    var title: String?,
    var message: String?,
    var itemTitle: String?,
    var itemImageMediaId: String?,
    var badge: Int,
    var itemId: String?,
    var activityGroupIndex: Int,
    var alertQuery: String?,
    var minDateStart: Int,
    val action: String?,
    var userId: String?,
    var url: String?,
    var timestamp: String?,
    var soundUriPath: String?,
    var bigImageUrl: String?,
    var type: String?,
    var fromUserId: String?,
    var streamId: String?,
    var streamMessage: String?,
    var extraData: String?,
    var extraTitle: String?,
    var isSeen: Boolean,
) : Parcelable {

    /**
     * Set after construction; not part of equals, hashCode or the parcel, so an unparceled copy
     * has id 0.
     */
    var id: Int = 0

    /**
     * True only when fromUserId is non-empty and type equals the LI category's type; a null or
     * empty type gives false.
     */
    public val isLiveInvite: Boolean
        get() = !TextUtils.isEmpty(fromUserId) && !TextUtils.isEmpty(type) && NotificationCategory.LI.type == type

    /**
     * Needs a non-empty fromUserId and a type that is neither the SILENT nor the LI category, so
     * live invites never count as valid here. Example: type SILENT gives false even with a sender
     * set.
     */
    public val isValidNotification: Boolean
        get() = !TextUtils.isEmpty(fromUserId) && !TextUtils.isEmpty(type) &&
            NotificationCategory.SILENT.type != type &&
            NotificationCategory.LI.type != type && type != null

    /**
     * True when type is the SILENT category and at least one action parsed from url is a PING; an
     * empty parse result gives false.
     */
    public val isPingSilent: Boolean
        get() = NotificationCategory.SILENT.type == type &&
            ShpockActionParser.parse(url).any { action ->
                action.actionType == ActionId.PING
            }

    /**
     * Returns the first REFRESH_ITEM_DIALOG action parsed from url, or null when none matches; the
     * url is parsed again on every read.
     */
    public val findRefreshItemDialogAction: PeldarexAction?
        get() {
            return ShpockActionParser.parse(url)
                .firstOrNull { action ->
                    action.actionType == ActionId.REFRESH_ITEM_DIALOG
                }
        }

    /**
     * Prints id and the fields up to streamMessage; extraData, extraTitle and isSeen are not
     * included.
     */
    override fun toString(): String {
        return "ShpNotification{id=$id, notificationId='$notificationId', title='$title', message='" +
            "$message', itemTitle='$itemTitle', itemImageMediaId='$itemImageMediaId', badge=$badge, itemId='" +
            "$itemId', activityGroupIndex=$activityGroupIndex, alertQuery='$alertQuery', minDateStart=$minDateStart" +
            ", action='$action', userId='$userId', url='$url', timestamp='$timestamp', soundUriPath='$soundUriPath" +
            "', bigImageUrl='$bigImageUrl', type='$type', fromUserId='$fromUserId', streamId='$streamId', " +
            "streamMessage='$streamMessage'}"
    }

    /**
     * Compares every constructor property one by one, returning false at the first mismatch; id is
     * ignored, so two objects that differ only in id are equal. Nullable strings compare by value,
     * with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationData) {
            return false
        }
        val notificationData = other
        if (notificationId != notificationData.notificationId) {
            return false
        }
        if (title != notificationData.title) {
            return false
        }
        if (message != notificationData.message) {
            return false
        }
        if (itemTitle != notificationData.itemTitle) {
            return false
        }
        if (itemImageMediaId != notificationData.itemImageMediaId) {
            return false
        }
        if (badge != notificationData.badge) {
            return false
        }
        if (itemId != notificationData.itemId) {
            return false
        }
        if (activityGroupIndex != notificationData.activityGroupIndex) {
            return false
        }
        if (alertQuery != notificationData.alertQuery) {
            return false
        }
        if (minDateStart != notificationData.minDateStart) {
            return false
        }
        if (action != notificationData.action) {
            return false
        }
        if (userId != notificationData.userId) {
            return false
        }
        if (url != notificationData.url) {
            return false
        }
        if (timestamp != notificationData.timestamp) {
            return false
        }
        if (soundUriPath != notificationData.soundUriPath) {
            return false
        }
        if (bigImageUrl != notificationData.bigImageUrl) {
            return false
        }
        if (type != notificationData.type) {
            return false
        }
        if (fromUserId != notificationData.fromUserId) {
            return false
        }
        if (streamId != notificationData.streamId) {
            return false
        }
        if (streamMessage != notificationData.streamMessage) {
            return false
        }
        if (extraData != notificationData.extraData) {
            return false
        }
        if (extraTitle != notificationData.extraTitle) {
            return false
        }
        return isSeen == notificationData.isSeen
    }

    /**
     * Uses the 31-multiplier scheme over the same properties and order as equals, keeping the
     * hashes of equal objects equal; null strings add 0 and Int arithmetic wraps on overflow.
     * Example: all strings null, all ints 0 and isSeen false give 1237, the Boolean hash of false.
     */
    override fun hashCode(): Int {
        val notificationId = notificationId
        // Holds the hash of extraTitle and stays 0 when extraTitle is null.
        var hashCode = 0
        // Each later step multiplies the running total by 31 and then adds the next field's hash;
        // for example, a notificationId of "a" starts the total at 97.
        var result = if (notificationId != null) notificationId.hashCode() else 0
        val titleSeed = result * 31
        val titleValue = title
        var titleHash = titleSeed + (if (titleValue != null) titleValue.hashCode() else 0)
        val messageSeed = titleHash * 31
        val messageValue = message
        var messageHash = messageSeed + (if (messageValue != null) messageValue.hashCode() else 0)
        val itemTitleSeed = messageHash * 31
        val itemTitleValue = itemTitle
        var itemTitleHash = itemTitleSeed + (if (itemTitleValue != null) itemTitleValue.hashCode() else 0)
        val itemImageMediaIdSeed = itemTitleHash * 31
        val itemImageMediaIdValue = itemImageMediaId
        var itemImageMediaIdHash =
            itemImageMediaIdSeed + (if (itemImageMediaIdValue != null) itemImageMediaIdValue.hashCode() else 0)
        val badgeSeed = itemImageMediaIdHash * 31
        val badgeValue = badge
        // Int fields add their own value, since the hashCode of an Int is the number itself.
        var badgeHash = badgeSeed + badgeValue.hashCode()
        val itemIdSeed = badgeHash * 31
        val itemIdValue = itemId
        var itemIdHash = itemIdSeed + (if (itemIdValue != null) itemIdValue.hashCode() else 0)
        val activityGroupIndexSeed = itemIdHash * 31
        val activityGroupIndexValue = activityGroupIndex
        var activityGroupIndexHash = activityGroupIndexSeed + activityGroupIndexValue.hashCode()
        val alertQuerySeed = activityGroupIndexHash * 31
        val alertQueryValue = alertQuery
        var alertQueryHash = alertQuerySeed + (if (alertQueryValue != null) alertQueryValue.hashCode() else 0)
        val minDateStartSeed = alertQueryHash * 31
        val minDateStartValue = minDateStart
        var minDateStartHash = minDateStartSeed + minDateStartValue.hashCode()
        val actionSeed = minDateStartHash * 31
        val actionValue = action
        var actionHash = actionSeed + (if (actionValue != null) actionValue.hashCode() else 0)
        val userIdSeed = actionHash * 31
        val userIdValue = userId
        var userIdHash = userIdSeed + (if (userIdValue != null) userIdValue.hashCode() else 0)
        val urlSeed = userIdHash * 31
        val urlValue = url
        var urlHash = urlSeed + (if (urlValue != null) urlValue.hashCode() else 0)
        val timestampSeed = urlHash * 31
        val timestampValue = timestamp
        var timestampHash = timestampSeed + (if (timestampValue != null) timestampValue.hashCode() else 0)
        val soundUriPathSeed = timestampHash * 31
        val soundUriPathValue = soundUriPath
        var soundUriPathHash = soundUriPathSeed + (if (soundUriPathValue != null) soundUriPathValue.hashCode() else 0)
        val bigImageUrlSeed = soundUriPathHash * 31
        val bigImageUrlValue = bigImageUrl
        var bigImageUrlHash = bigImageUrlSeed + (if (bigImageUrlValue != null) bigImageUrlValue.hashCode() else 0)
        val typeSeed = bigImageUrlHash * 31
        val typeValue = type
        var typeHash = typeSeed + (if (typeValue != null) typeValue.hashCode() else 0)
        val fromUserIdSeed = typeHash * 31
        val fromUserIdValue = fromUserId
        var fromUserIdHash = fromUserIdSeed + (if (fromUserIdValue != null) fromUserIdValue.hashCode() else 0)
        val streamIdSeed = fromUserIdHash * 31
        val streamIdValue = streamId
        var streamIdHash = streamIdSeed + (if (streamIdValue != null) streamIdValue.hashCode() else 0)
        val streamMessageSeed = streamIdHash * 31
        val streamMessageValue = streamMessage
        var streamMessageHash =
            streamMessageSeed + (if (streamMessageValue != null) streamMessageValue.hashCode() else 0)
        val extraDataSeed = streamMessageHash * 31
        val extraDataValue = extraData
        var extraDataHash = extraDataSeed + (extraDataValue?.hashCode() ?: 0)
        val extraTitleSeed = extraDataHash * 31
        val extraTitleValue = extraTitle
        if (extraTitleValue != null) {
            hashCode = extraTitleValue.hashCode()
        }
        var extraTitleHash = extraTitleSeed + hashCode
        val isSeenSeed = extraTitleHash * 31
        val isSeenValue = isSeen
        // isSeen adds 1231 when true and 1237 when false.
        return isSeenSeed + isSeenValue.hashCode()
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 19 strings and 4 ints in declaration order, leaving out id; createFromParcel must
     * read in exactly this sequence, or values shift into the wrong properties.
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
        dest.writeString(extraData)
        dest.writeString(extraTitle)
        // isSeen is stored as the int 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isSeen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> =
            object : Parcelable.Creator<NotificationData> {
                // Reads values by position into the constructor's argument order, which matches
                // writeToParcel.
                override fun createFromParcel(source: Parcel): NotificationData =
                    NotificationData(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                    )

                // Returns an array of nulls of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<NotificationData?> =
                    arrayOfNulls<NotificationData?>(size)
            }
    }
}
