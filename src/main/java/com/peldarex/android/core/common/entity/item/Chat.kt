/*
 * Chat is a Parcelable model for one conversation: its item, the two users, the deal state, the
 * dialog entries and the UI pieces shown around them. It writes itself to an Android Parcel by
 * hand, and the companion CREATOR reads it back. The reader must consume values in exactly the
 * order the writer produced them, because a Parcel has no field names and a single misplaced read
 * shifts every later value. The nested ItemDetails, ItemPrice and AllowedActivities types follow
 * the same pattern, and Chat calls each of them in turn.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.deal.DistanceUnit
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.Role
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.User
import kotlinx.parcelize.parcelableCreator

/**
 * Each property has a default, so Chat() builds an empty placeholder. The four var properties can
 * be replaced after construction without copying the whole object.
 */
data class Chat(
        val id: String = "",
        val myId: String = "",
        val myRole: Role = Role.NONE,
        val item: ItemDetails = ItemDetails(),
        val myUser: User = User(),
        val otherParty: User = User(),
        val dealState: DealState = DealState.NONE,
        val distance: Double = 0.0,
        val distanceUnit: DistanceUnit = DistanceUnit.NONE,
        val respondToActivityId: String? = null,
        val relatedHelpCenterCategoryId: String? = null,
        val entries: MutableList<DialogItem<*>> = ArrayList(),
        val floatingBottomSheet: FloatingBottomSheet = FloatingBottomSheet(),
        val allowedActivities: AllowedActivities = AllowedActivities(),
        val listInfo: ListInfo = ListInfo(),
        val summaryInfo: SummaryInfo = SummaryInfo(),
        val emptyInfo: EmptyInfo = EmptyInfo(),
        var contextualMenu: ContextualMenu? = null,
        val allowCancellationAfterMills: Long? = null,
        val shubiProps: ShubiProps = ShubiProps(),
        val activityAlert: ActivityAlert? = null,
        var uiBanner: UiBanner? = null,
        var offerSheet: OfferSheet? = null
) : Parcelable {

    /**
     * Derived from otherParty on every access, so it is not stored or parcelled separately.
     */
    val otherUserId: String
        get() = otherParty.id

    /**
     * With the default role NONE this is false, as it is for any role other than SELLER.
     */
    val isUserSeller: Boolean
        get() = Role.SELLER == myRole

    override fun describeContents(): Int = 0

    /**
     * Each non-null String written here is later read back with a non-null assertion, so these
     * fields must stay non-null for a round trip to succeed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(myId)
        // Nested parcelables write directly into the same parcel with no length prefix, so their
        // own readers must consume exactly what they wrote here.
        myRole.writeToParcel(this, flags)
        item.writeToParcel(this, flags)
        myUser.writeToParcel(this, flags)
        otherParty.writeToParcel(this, flags)
        dealState.writeToParcel(this, flags)
        writeDouble(distance)
        distanceUnit.writeToParcel(this, flags)
        writeString(respondToActivityId)
        writeString(relatedHelpCenterCategoryId)
        // Size first, then each entry
        writeInt(entries.size)
        // For two entries the parcel holds the int 2 followed by two DialogItem payloads, and an
        // empty list writes only 0.
        entries.forEach {
            it.writeToParcel(this, flags)
        }
        floatingBottomSheet.writeToParcel(this, flags)
        allowedActivities.writeToParcel(this, flags)
        listInfo.writeToParcel(this, flags)
        summaryInfo.writeToParcel(this, flags)
        emptyInfo.writeToParcel(this, flags)
        // Nullable values are preceded by a 0/1 presence marker
        contextualMenu?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        // This is a primitive Long, so after the marker it is written with writeLong and not
        // through a nested writer.
        allowCancellationAfterMills?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        shubiProps.writeToParcel(this, flags)
        activityAlert?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        uiBanner?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        // When offerSheet is null only a 0 is written, and the reader sees that 0 and reads
        // nothing more for this field.
        offerSheet?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chat> {
            // The first eleven arguments are positional and the rest are named, but both kinds are
            // evaluated in the order they appear. That keeps the reads in step with writeToParcel.
            override fun createFromParcel(parcel: Parcel): Chat = with(parcel) {
                Chat(
                        readString()!!,
                        readString()!!,
                        Role.CREATOR.createFromParcel(this),
                        ItemDetails.CREATOR.createFromParcel(this),
                        User.CREATOR.createFromParcel(this),
                        User.CREATOR.createFromParcel(this),
                        DealState.CREATOR.createFromParcel(this),
                        readDouble(),
                        DistanceUnit.CREATOR.createFromParcel(this),
                        readString(),
                        readString(),
                        ArrayList<DialogItem<*>>().apply {
                            // readInt() runs once, before the loop, and gives the count; a count
                            // of 0 leaves the list empty.
                            repeat(readInt()) {
                                // Inside apply, this is the ArrayList, so this@with is needed to
                                // pass the Parcel.
                                add(DialogItem.CREATOR.createFromParcel(this@with))
                            }
                        },
                        FloatingBottomSheet.CREATOR.createFromParcel(this),
                        AllowedActivities.CREATOR.createFromParcel(this),
                        ListInfo.CREATOR.createFromParcel(this),
                        SummaryInfo.CREATOR.createFromParcel(this),
                        EmptyInfo.CREATOR.createFromParcel(this),
                        contextualMenu = if (readInt() == 0) null else parcelableCreator<ContextualMenu>().createFromParcel(this),
                        allowCancellationAfterMills = if (readInt() == 0) null else readLong(),
                        shubiProps = ShubiProps.CREATOR.createFromParcel(this),
                        activityAlert = if (readInt() == 0) null else ActivityAlert.CREATOR.createFromParcel(this),
                        uiBanner = if (readInt() == 0) null else UiBanner.CREATOR.createFromParcel(this),
                        offerSheet = if (readInt() == 0) null else OfferSheet.CREATOR.createFromParcel(this)
                )
            }

            // Used by the framework to create typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds the item being discussed; its fields are written in declaration order, and price is
     * written as a nested parcelable.
     */
    data class ItemDetails(
            val id: String = "",
            val title: String = "",
            val price: ItemPrice = ItemPrice(),
            val isSold: Boolean = false,
            val mediaId: String = ""
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(title)
            price.writeToParcel(this, flags)
            // A Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            writeInt(if (isSold) 1 else 0)
            writeString(mediaId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemDetails> {
                // The three strings are read with non-null assertions, so a parcel that carries a
                // null string at these positions throws here.
                override fun createFromParcel(parcel: Parcel): ItemDetails = with(parcel) {
                    ItemDetails(
                            readString()!!,
                            readString()!!,
                            ItemPrice.CREATOR.createFromParcel(this),
                            readInt() != 0,
                            readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ItemDetails?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Holds a raw amount, a currency string and an already formatted text; nothing here ties
     * formattedAmount to amount.
     */
    data class ItemPrice(
            val amount: Double = 0.0,
            val currency: String = "",
            val formattedAmount: String = ""
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // The double goes first and the two strings follow, matching the read order in
                // createFromParcel.
                writeDouble(amount)
                writeString(currency)
                writeString(formattedAmount)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemPrice> {
                override fun createFromParcel(parcel: Parcel): ItemPrice = with(parcel) {
                    ItemPrice(
                            readDouble(),
                            readString()!!,
                            readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ItemPrice?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * A set of six permission flags, each written as one int in declaration order.
     */
    data class AllowedActivities(
            val blockUser: Boolean = false,
            val reportUser: Boolean = false,
            val sendMessage: Boolean = false,
            val sendImage: Boolean = false,
            val sendLocation: Boolean = false,
            val zalreTra: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Adding or reordering a flag requires the same change in createFromParcel, because the
         * values are matched by position only.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if (blockUser) 1 else 0)
                writeInt(if (reportUser) 1 else 0)
                writeInt(if (sendMessage) 1 else 0)
                writeInt(if (sendImage) 1 else 0)
                writeInt(if (sendLocation) 1 else 0)
                writeInt(if (zalreTra) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AllowedActivities> {
                // Six ints are read in the same order they were written, and each nonzero value
                // becomes true.
                override fun createFromParcel(parcel: Parcel): AllowedActivities = with(parcel) {
                    AllowedActivities(
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AllowedActivities?> = arrayOfNulls(size)
            }
        }

    }


}
