/*
 * Carries one displayable message with its actions, share bar and extra properties, and moves it
 * across Android Parcels. Identity rests on id alone, which the queue relies on when it replaces
 * or removes entries. markFinished ties a message back to PeldarexMessageQueue by taking it out of
 * the live list and recording its id in preferences.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.ralrozo.ShareBarSpec

data class PeldarexMessage(
    val showId: Int = 0,
    val id: String? = null,
    var title: String? = null,
    val titleAlignment: String? = null,
    var body: String? = null,
    val bodyAlignment: String? = null,
    val validUntil: Long = 0,
    val shown: Boolean = false,
    val actions: List<PeldarexMessageAction> = emptyList(),
    val update: Boolean = false,
    var shouldShow: Boolean = false,
    val type: String? = null,
    val assetUrl: String? = null,
    val assetType: String? = null,
    val shareBarSpec: ShareBarSpec? = null,
    val shubiProps: ShubiProps = ShubiProps()
) : Parcelable {
    /**
     * Equality rests only on id, so two messages with the same id match whatever their
     * other fields hold. A null id hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        // Exact class check, so null and any subclass instance are unequal before ids are
        // compared.
        if (other?.javaClass != PeldarexMessage::class.java) {
            return false
        }
        if (other is PeldarexMessage && id == other.id) {
            return true
        }
        return false
    }

    /**
     * Hashes id only, so equal messages share a hash, as lists and sets need.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Removes the queued entry with the same id, then stores the id so a later add without the
     * update flag is skipped.
     */
    fun markFinished(messageQueue: PeldarexMessageQueue) {
        messageQueue.peldarexMessages.remove(this)
        messageQueue.addToPreferences(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is read back in the same position by Creator.createFromParcel, since the parcel
     * holds no field names; adding or moving a field must change both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(showId)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(titleAlignment)
        dest.writeString(body)
        dest.writeString(bodyAlignment)
        dest.writeLong(validUntil)
        // Booleans go as 1 or 0 and come back as true for any nonzero int.
        dest.writeInt((if (shown) 1 else 0))
        // The count comes first so the reader knows how many actions follow; two actions write 2,
        // then each action's fields in turn.
        dest.writeInt(actions.size)
        val iterator = actions.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PeldarexMessageAction).writeToParcel(dest, flags)
        }
        dest.writeInt((if (update) 1 else 0))
        dest.writeInt((if (shouldShow) 1 else 0))
        dest.writeString(type)
        dest.writeString(assetUrl)
        dest.writeString(assetType)
        // A 0 or 1 marker precedes the optional share bar, letting the reader tell null apart from
        // present data.
        if (shareBarSpec == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareBarSpec.writeToParcel(dest, flags)
        }
        // Written last with no marker, since shubiProps is never null.
        shubiProps.writeToParcel(dest, flags)
    }

    class Creator :
        Parcelable.Creator<PeldarexMessage> {
        override fun createFromParcel(parcel: Parcel): PeldarexMessage {
            return PeldarexMessage(
                showId = parcel.readInt(),
                id = parcel.readString(),
                title = parcel.readString(),
                titleAlignment = parcel.readString(),
                body = parcel.readString(),
                bodyAlignment = parcel.readString(),
                validUntil = parcel.readLong(),
                shown = parcel.readInt() != 0,
                actions = arrayListOf<PeldarexMessageAction?>().apply {
                    // Reads the count written by writeToParcel, then builds that many actions in
                    // order.
                    repeat(parcel.readInt()) {
                        this.add(
                            PeldarexMessageAction.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                } as ArrayList<PeldarexMessageAction>,
                update = parcel.readInt() != 0,
                shouldShow = parcel.readInt() != 0,
                type = parcel.readString(),
                assetUrl = parcel.readString(),
                assetType = parcel.readString(),
                shareBarSpec = if (parcel.readInt() == 0) null else ShareBarSpec.CREATOR.createFromParcel(
                    parcel
                ),
                shubiProps = ShubiProps.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PeldarexMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android looks up when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMessage> = Creator()
    }
}
