/*
 * Holds one chat's state and copies it through an Android Parcel. The chat covers its item, both
 * users, deal status, dialog entries and several UI descriptors. Each Parcelable here writes its
 * fields in a fixed order, and its Creator reads them back in that same order. The two sides must
 * change together, because a Parcel stores no field names. Chat carries three nested Parcelables
 * that follow the same pattern. Nullable object fields are preceded by an int presence flag, and
 * the entry list is preceded by its count.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.deal.DistanceUnit
import com.peldarex.elisa.core.entity.OfferSheet
import com.peldarex.elisa.core.entity.Role
import com.peldarex.elisa.core.entity.ShubiProps
import com.peldarex.elisa.core.entity.UiBanner
import com.peldarex.elisa.core.entity.User

/**
 * contextualMenu, uiBanner and offerSheet are var, so they can be replaced after construction.
 * entries is a MutableList that callers can change in place. Both kinds of change affect what
 * writeToParcel emits and what data-class equality compares.
 */
data class Chat(val id: String = "",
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
                val entries: MutableList<DialogItem<*>> = mutableListOf(),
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
                var offerSheet: OfferSheet? = null) : Parcelable {

    /**
     * Computed on every read from otherParty, so it always matches the current otherParty value.
     */
    val otherUserId: String
        get() = otherParty.id

    /**
     * False for the default Role.NONE and for any role other than SELLER.
     */
    val isUserSeller: Boolean
        get() = Role.SELLER == myRole

    /**
     * Every write here has a matching read at the same position in Creator.createFromParcel.
     * Inserting, removing or reordering a field on only one side shifts every later read onto the
     * wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(myId)
        myRole.writeToParcel(parcel, flags)
        item.writeToParcel(parcel, flags)
        myUser.writeToParcel(parcel, flags)
        otherParty.writeToParcel(parcel, flags)
        dealState.writeToParcel(parcel, flags)
        parcel.writeDouble(distance)
        distanceUnit.writeToParcel(parcel, flags)
        // writeString records null, and Creator reads these two fields without a non-null
        // assertion, so a null value comes back as null.
        parcel.writeString(respondToActivityId)
        parcel.writeString(relatedHelpCenterCategoryId)
        // entries are written as their count followed by each item
        parcel.writeInt(entries.size)
        // For example, two entries produce the int 2 followed by both entries' data. Creator reads
        // the count first and then calls DialogItem.CREATOR that many times.
        for (entry in entries) {
            entry.writeToParcel(parcel, flags)
        }
        floatingBottomSheet.writeToParcel(parcel, flags)
        allowedActivities.writeToParcel(parcel, flags)
        listInfo.writeToParcel(parcel, flags)
        summaryInfo.writeToParcel(parcel, flags)
        emptyInfo.writeToParcel(parcel, flags)
        // The flag is 0 for null, and then nothing else is written. The flag is 1 when the value
        // follows. Creator reads the flag and skips the value's read when it is 0.
        if (contextualMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // contextualMenu is a var, so the compiler cannot smart-cast it after the null check,
            // hence the safe call.
            contextualMenu?.writeToParcel(parcel, flags)
        }
        if (allowCancellationAfterMills == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // allowCancellationAfterMills is a val, so the null check smart-casts it and it can be
            // passed to writeLong directly.
            parcel.writeLong(allowCancellationAfterMills)
        }
        shubiProps.writeToParcel(parcel, flags)
        if (activityAlert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activityAlert?.writeToParcel(parcel, flags)
        }
        if (uiBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uiBanner?.writeToParcel(parcel, flags)
        }
        if (offerSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offerSheet?.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Chat> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the argument order here is the
         * read order. readString()!! throws NullPointerException if a null string was written for
         * id or myId.
         */
        override fun createFromParcel(parcel: Parcel): Chat = Chat(parcel.readString()!!,
                parcel.readString()!!,
                kotlinx.parcelize.parcelableCreator<Role>().createFromParcel(parcel),
                ItemDetails.CREATOR.createFromParcel(parcel),
                User.CREATOR.createFromParcel(parcel),
                User.CREATOR.createFromParcel(parcel),
                DealState.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                DistanceUnit.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<DialogItem<*>>(size).apply {
                        // The list is presized with the read count. A count of 0 yields an empty
                        // list, and a negative count makes the ArrayList constructor throw.
                        repeat(size) { add(DialogItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                FloatingBottomSheet.CREATOR.createFromParcel(parcel)!!,
                AllowedActivities.CREATOR.createFromParcel(parcel),
                ListInfo.CREATOR.createFromParcel(parcel),
                kotlinx.parcelize.parcelableCreator<SummaryInfo>().createFromParcel(parcel),
                EmptyInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContextualMenu.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                ShubiProps.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ActivityAlert.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UiBanner.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OfferSheet.CREATOR.createFromParcel(parcel))

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
    }

    /**
     * 0 signals that no file descriptors are carried.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Chat> = Creator()
    }

    data class ItemDetails(val id: String = "",
                           val title: String = "",
                           val price: ItemPrice = ItemPrice(),
                           val isSold: Boolean = false,
                           val mediaId: String = "") : Parcelable {

        /**
         * Written in the order id, title, price, isSold, mediaId. Creator reads them in that
         * order, and the booleans are stored as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            price.writeToParcel(parcel, flags)
            parcel.writeInt(if (isSold) 1 else 0)
            parcel.writeString(mediaId)
        }

        class Creator : Parcelable.Creator<ItemDetails> {
            /**
             * Any nonzero int reads back as true. The three strings are asserted non-null, so a
             * null string here throws.
             */
            override fun createFromParcel(parcel: Parcel): ItemDetails = ItemDetails(parcel.readString()!!,
                    parcel.readString()!!,
                    ItemPrice.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!)

            override fun newArray(size: Int): Array<ItemDetails?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ItemDetails> = Creator()
        }
    }

    data class ItemPrice(val amount: Double = 0.0,
                         val currency: String = "",
                         val formattedAmount: String = "") : Parcelable {

        /**
         * The order is amount, currency, formattedAmount. Changing it requires the same change in
         * Creator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(amount)
            parcel.writeString(currency)
            parcel.writeString(formattedAmount)
        }

        class Creator : Parcelable.Creator<ItemPrice> {
            override fun createFromParcel(parcel: Parcel): ItemPrice =
                    ItemPrice(parcel.readDouble(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ItemPrice?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ItemPrice> = Creator()
        }
    }

    data class AllowedActivities(val blockUser: Boolean = false,
                                 val reportUser: Boolean = false,
                                 val sendMessage: Boolean = false,
                                 val sendImage: Boolean = false,
                                 val sendLocation: Boolean = false,
                                 val zalreTra: Boolean = false) : Parcelable {

        /**
         * Six flags are written as ints in constructor order. Creator maps them back purely by
         * position, so reordering the constructor parameters without updating both methods swaps
         * permissions silently.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (blockUser) 1 else 0)
            parcel.writeInt(if (reportUser) 1 else 0)
            parcel.writeInt(if (sendMessage) 1 else 0)
            parcel.writeInt(if (sendImage) 1 else 0)
            parcel.writeInt(if (sendLocation) 1 else 0)
            parcel.writeInt(if (zalreTra) 1 else 0)
        }

        class Creator : Parcelable.Creator<AllowedActivities> {
            /**
             * The nth readInt fills the nth constructor parameter, and nonzero means true.
             */
            override fun createFromParcel(parcel: Parcel): AllowedActivities = AllowedActivities(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<AllowedActivities?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AllowedActivities> = Creator()
        }
    }
}
