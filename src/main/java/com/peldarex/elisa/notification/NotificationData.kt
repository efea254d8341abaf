/*
 * Holds the fields of one push notification as public mutable fields and carries them between
 * Android components through a Parcel. It also answers questions about what kind of notification
 * it is, using its type, sender and url. The full constructor is the single place fields are set
 * at creation, and both the no-arg constructor and the parcel creator go through it. writeToParcel
 * and NotificationDataCreator.createFromParcel rely on the same field order, so they must change
 * together. The action queries parse url afresh on every call, so they always see its current
 * value.
 */
package com.peldarex.elisa.notification

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import actions.ShpockActionParser
import com.peldarex.elisa.core.entity.PeldarexAction

class NotificationData : Parcelable {

    /**
     * Not set by any constructor, not written to the parcel and left out of equals and hashCode.
     * Two instances that differ only here therefore compare equal, and a parcelled copy reads back
     * 0.
     */
    @JvmField var dbId: Int = 0

    @JvmField var notificationId: String? = null
    @JvmField var title: String? = null  // message title
    @JvmField var message: String? = null // message content
    @JvmField var itemTitle: String? = null
    @JvmField var itemImageMediaId: String? = null
    @JvmField var badge: Int = 0

    @JvmField var itemId: String? = null

    /**
     * Activity group tab index; -1 when unset.
     */
    @JvmField var activityGroupIndex: Int = -1

    /**
     * Alert search query as string.
     */
    @JvmField var alertQuery: String? = null

    @JvmField var minDateStart: Int = 0

    /**
     * The only read-only field: it is assigned once in the full constructor and cannot change
     * afterwards, unlike every other field.
     */
    @JvmField val action: String?

    /**
     * It is the user id that is connected to a message.
     */
    @JvmField var userId: String? = null

    /**
     * Link whose actions are read by [findRefreshItemAction] and [hasPingAction].
     */
    @JvmField var url: String? = null

    @JvmField var timestamp: String? = null

    /**
     * Path to sound URI stored as string.
     */
    @JvmField var soundUriPath: String? = null

    /**
     * URL that points to a big image.
     */
    @JvmField var bigImageUrl: String? = null

    /**
     * Type of notification, compared against the [NotificationType] values.
     */
    @JvmField var type: String? = null

    /**
     * User ID of the sender.
     */
    @JvmField var fromUserId: String? = null
    @JvmField var streamId: String? = null
    @JvmField var streamMessage: String? = null

    @JvmField var extraTitle: String? = null
    @JvmField var extraMessage: String? = null

    /**
     * Whether the alert is pinned.
     */
    @JvmField var pinned: Boolean = false

    /**
     * Resolves to the full constructor with the first five strings null, badge 0 and every later
     * parameter at its default, so activityGroupIndex starts at -1 rather than 0.
     */
    constructor() : this(null, null, null, null, null, 0)

    /**
     * Every field except dbId is set here. Named arguments let callers set any subset, and the
     * parameter order is the order createFromParcel supplies values positionally.
     */
    constructor(
            notificationId: String? = null,
            title: String? = null,
            message: String? = null,
            itemTitle: String? = null,
            itemImageMediaId: String? = null,
            badge: Int = 0,
            itemId: String? = null,
            activityGroupIndex: Int = -1,
            alertQuery: String? = null,
            minDateStart: Int = 0,
            action: String? = null,
            userId: String? = null,
            url: String? = null,
            timestamp: String? = null,
            soundUriPath: String? = null,
            bigImageUrl: String? = null,
            type: String? = null,
            fromUserId: String? = null,
            streamId: String? = null,
            streamMessage: String? = null,
            extraTitle: String? = null,
            extraMessage: String? = null,
            pinned: Boolean = false) {
        this.notificationId = notificationId
        this.title = title
        this.message = message
        this.itemTitle = itemTitle
        this.itemImageMediaId = itemImageMediaId
        this.badge = badge
        this.itemId = itemId
        this.activityGroupIndex = activityGroupIndex
        this.alertQuery = alertQuery
        this.minDateStart = minDateStart
        this.action = action
        this.userId = userId
        this.url = url
        this.timestamp = timestamp
        this.soundUriPath = soundUriPath
        this.bigImageUrl = bigImageUrl
        this.type = type
        this.fromUserId = fromUserId
        this.streamId = streamId
        this.streamMessage = streamMessage
        this.extraTitle = extraTitle
        this.extraMessage = extraMessage
        this.pinned = pinned
    }

    /**
     * Returns the refresh item dialog action found in [url], if any.
     */
    fun findRefreshItemAction(): PeldarexAction? {
        // Returns the first matching action in parse order, so a second refresh action in the same
        // url is never returned.
        val coreEntities = ShpockActionParser().parseActions(url)
        for (coreEntity in coreEntities) {
            if (coreEntity.getActionType() == PeldarexAction.ActionType.REFRESH_ITEM_DIALOG) {
                return coreEntity
            }
        }
        return null
    }

    fun hasAlertContent(): Boolean {
        // True only when itemId, extraTitle and extraMessage are all non-null and non-empty;
        // TextUtils.isEmpty treats null and "" alike, so "" fails but " " passes.
        return !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(extraTitle) && !TextUtils
                .isEmpty(extraMessage)
    }

    // true when a sender is set and the type is neither silent nor LI
    fun isItemNotification(): Boolean {
        // For example, fromUserId "42" with type null returns false, because an empty type is
        // excluded just like the silent and LI values.
        return !TextUtils.isEmpty(fromUserId) && !(TextUtils.isEmpty(type) || type == NotificationType
                .SILENT.getValue() || type == NotificationType.LI.getValue())
    }

    /**
     * Whether a silent notification carries a ping action in its [url].
     */
    fun hasPingAction(): Boolean {
        // Non-silent notifications return false without parsing url, so a ping action under any
        // other type is never reported.
        if (!isSilent()) {
            return false
        }
        val coreEntities = ShpockActionParser().parseActions(url)
        for (coreEntity in coreEntities) {
            if (coreEntity.getActionType() === PeldarexAction.ActionType.PING) {
                return true
            }
        }

        return false
    }

    fun isSilent(): Boolean {
        // A null type gives false.
        return NotificationType.SILENT.getValue() == type
    }

    fun isLiWithSender(): Boolean {
        // True only for the LI type with a non-empty fromUserId, the case isItemNotification
        // rejects; the two methods are never both true for one instance.
        return !TextUtils.isEmpty(fromUserId) && !TextUtils.isEmpty(type) && NotificationType
                .LI.getValue() == type
    }

    override fun toString(): String {
        // Prints dbId under the label id, then the fields up to streamMessage; extraTitle,
        // extraMessage and pinned are not included.
        return "ShpNotification{" +
                "id=" + dbId +
                ", notificationId='" + notificationId + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", itemTitle='" + itemTitle + '\''.toString() +
                ", itemImageMediaId='" + itemImageMediaId + '\''.toString() +
                ", badge=" + badge +
                ", itemId='" + itemId + '\''.toString() +
                ", activityGroupIndex=" + activityGroupIndex +
                ", alertQuery='" + alertQuery + '\''.toString() +
                ", minDateStart=" + minDateStart +
                ", action='" + action + '\''.toString() +
                ", userId='" + userId + '\''.toString() +
                ", url='" + url + '\''.toString() +
                ", timestamp='" + timestamp + '\''.toString() +
                ", soundUriPath='" + soundUriPath + '\''.toString() +
                ", bigImageUrl='" + bigImageUrl + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", fromUserId='" + fromUserId + '\''.toString() +
                ", streamId='" + streamId + '\''.toString() +
                ", streamMessage='" + streamMessage + '\''.toString() +
                '}'.toString()
    }

    override fun describeContents(): Int {
        // Nothing with file descriptors is written, so no content flags are reported.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // NotificationData.
        if (other == null || javaClass != other.javaClass) return false

        // The null check above means that is never null here, so the !! uses below cannot throw.
        val that = other as NotificationData?

        if (if (notificationId != null) notificationId != that!!.notificationId else that!!
                        .notificationId != null)
            return false
        // Each nullable field matches when both sides are null or both hold equal strings; a null
        // on one side only returns false.
        if (if (title != null) title != that.title else that.title != null) return false
        if (if (message != null) message != that.message else that.message != null) return false
        if (if (itemTitle != null) itemTitle != that.itemTitle else that.itemTitle != null)
            return false
        if (if (itemImageMediaId != null) itemImageMediaId != that.itemImageMediaId else that
                        .itemImageMediaId != null)
            return false
        if (badge != that.badge) return false
        if (if (itemId != null) itemId != that.itemId else that.itemId != null) return false
        if (activityGroupIndex != that.activityGroupIndex) return false
        if (if (alertQuery != null) alertQuery != that.alertQuery else that.alertQuery != null)
            return false
        if (minDateStart != that.minDateStart) return false
        if (if (action != null) action != that.action else that.action != null) return false
        if (if (userId != null) userId != that.userId else that.userId != null) return false
        if (if (url != null) url != that.url else that.url != null) return false
        if (if (timestamp != null) timestamp != that.timestamp else that.timestamp != null)
            return false
        if (if (soundUriPath != null) soundUriPath != that.soundUriPath else that.soundUriPath
                != null)
            return false
        if (if (bigImageUrl != null) bigImageUrl != that.bigImageUrl else that.bigImageUrl != null)
            return false
        if (if (type != null) type != that.type else that.type != null) return false
        if (if (fromUserId != null) fromUserId != that.fromUserId else that.fromUserId != null)
            return false
        if (if (streamId != null) streamId != that.streamId else that.streamId != null)
            return false
        if (if (streamMessage != null) streamMessage != that.streamMessage else that
                        .streamMessage != null)
            return false

        if (if (extraTitle != null) extraTitle != that.extraTitle else that.extraTitle != null)
            return false
        if (if (extraMessage != null) extraMessage != that.extraMessage else that
                        .extraMessage != null)
            return false

        // Fields are compared in declaration order and the first mismatch returns false; pinned is
        // checked last.
        return pinned == that.pinned
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal instances get equal hashes, and a null string
        // adds 0. Each step multiplies the running value by 31 before adding, with Int overflow
        // wrapping silently. For example, a null notificationId and a title hashing to 5 give
        // 31*0+5 = 5 after two steps.
        var result = if (notificationId != null) notificationId!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (message != null) message!!.hashCode() else 0
        result = 31 * result + if (itemTitle != null) itemTitle!!.hashCode() else 0
        result = 31 * result + if (itemImageMediaId != null) itemImageMediaId!!.hashCode() else 0
        result = 31 * result + badge
        result = 31 * result + if (itemId != null) itemId!!.hashCode() else 0
        result = 31 * result + activityGroupIndex
        result = 31 * result + if (alertQuery != null) alertQuery!!.hashCode() else 0
        result = 31 * result + minDateStart
        result = 31 * result + if (action != null) action.hashCode() else 0
        result = 31 * result + if (userId != null) userId!!.hashCode() else 0
        result = 31 * result + if (url != null) url!!.hashCode() else 0
        result = 31 * result + if (timestamp != null) timestamp!!.hashCode() else 0
        result = 31 * result + if (soundUriPath != null) soundUriPath!!.hashCode() else 0
        result = 31 * result + if (bigImageUrl != null) bigImageUrl!!.hashCode() else 0
        result = 31 * result + if (type != null) type!!.hashCode() else 0
        result = 31 * result + if (fromUserId != null) fromUserId!!.hashCode() else 0
        result = 31 * result + if (streamId != null) streamId!!.hashCode() else 0
        result = 31 * result + if (streamMessage != null) streamMessage!!.hashCode() else 0
        result = 31 * result + if (extraTitle != null) extraTitle!!.hashCode() else 0
        result = 31 * result + if (extraMessage != null) extraMessage!!.hashCode() else 0
        // pinned contributes 1 or 0 as the final term.
        result = 31 * result + if (this.pinned) 1 else 0
        return result
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // This write order must match the order createFromParcel reads; dbId is not written.
        out.writeString(this.notificationId)
        out.writeString(this.title)
        out.writeString(this.message)
        out.writeString(this.itemTitle)
        out.writeString(this.itemImageMediaId)
        out.writeInt(this.badge)
        out.writeString(this.itemId)
        out.writeInt(this.activityGroupIndex)
        out.writeString(this.alertQuery)
        out.writeInt(this.minDateStart)
        out.writeString(this.action)
        out.writeString(this.userId)
        out.writeString(this.url)
        out.writeString(this.timestamp)
        out.writeString(this.soundUriPath)
        out.writeString(this.bigImageUrl)
        out.writeString(this.type)
        out.writeString(this.fromUserId)
        out.writeString(this.streamId)
        out.writeString(this.streamMessage)
        out.writeString(extraTitle)
        out.writeString(extraMessage)
        // The boolean is stored as an int because it is read back as readInt() != 0.
        out.writeInt(if (this.pinned) 1 else 0)
    }

    /**
     * Reads values back in write order and passes them positionally to the full constructor, so
     * reordering on either side shifts every later field.
     */
    class NotificationDataCreator : Parcelable.Creator<NotificationData> {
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
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            // Entries stay null until the caller fills them.
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<NotificationData> = NotificationDataCreator()
    }
}
