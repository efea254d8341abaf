/*
 * Holds a deal as seen by the current user: item, price, both users, role, deal state, allowed
 * activities, an optional cancellation delay, an optional menu and a timeline. Parcelling is
 * written by hand, so writeToParcel and createFromParcel must handle the same fields in the same
 * order. Nullable fields are preceded by a 0/1 presence flag, and the timeline is preceded by its
 * size.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.Role
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ContextualMenu
import kotlinx.parcelize.parcelableCreator

data class MelviRio(
    val id: String = "",
    val myId: String = "",
    val myRole: Role = Role.NONE,
    val respondToActivityId: String = "",
    val item: Chat.ItemDetails = Chat.ItemDetails(),
    val dealPrice: PaymentSummary = PaymentSummary(),
    val myUser: User = User(),
    val otherParty: User = User(),
    val dealState: DealState = DealState.NONE,
    val allowedActivities: Chat.AllowedActivities = Chat.AllowedActivities(),
    val allowCancellationAfterMills: Long? = null,
    var contextualMenu: ContextualMenu? = null,
    val timeline: List<TimelineEntry> = listOf()
) : Parcelable {
    /**
     * True only when myRole is SELLER; NONE or any other role gives false.
     */
    val isUserSeller get() = Role.SELLER == myRole

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MelviRio> {
            // Reads values by position in the exact order writeToParcel wrote them, and each
            // nested creator consumes its own bytes. Adding, removing or reordering a field on
            // only one side shifts every later read.
            override fun createFromParcel(parcel: Parcel): MelviRio = MelviRio(
                parcel.readString()!!,
                parcel.readString()!!,
                Role.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Chat.ItemDetails.CREATOR.createFromParcel(parcel),
                PaymentSummary.CREATOR.createFromParcel(parcel),
                User.CREATOR.createFromParcel(parcel),
                User.CREATOR.createFromParcel(parcel),
                DealState.CREATOR.createFromParcel(parcel),
                Chat.AllowedActivities.CREATOR.createFromParcel(parcel),
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.run { if (readInt() == 0) null else parcelableCreator<ContextualMenu>().createFromParcel(parcel) },
                parcel.run {
                    // Reads the count that writeToParcel wrote first, then exactly that many
                    // entries; a count of 0 gives an empty list.
                    mutableListOf<TimelineEntry>().apply {
                        repeat(readInt()) { add(parcelableCreator<TimelineEntry>().createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<MelviRio?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(myId)
        myRole.writeToParcel(parcel, flags)
        parcel.writeString(respondToActivityId)
        item.writeToParcel(parcel, flags)
        dealPrice.writeToParcel(parcel, flags)
        myUser.writeToParcel(parcel, flags)
        otherParty.writeToParcel(parcel, flags)
        dealState.writeToParcel(parcel, flags)
        allowedActivities.writeToParcel(parcel, flags)
        // A 1 flag comes before the value, and a lone 0 stands for null, matching the readInt() ==
        // 0 check on the read side. For example, a 5000 delay writes 1 then 5000, while null
        // writes only 0.
        allowCancellationAfterMills?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // contextualMenu is a var, so the parcel captures whatever it holds at the moment of
        // writing.
        contextualMenu?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The size goes first so the reader knows how many entries to consume before the data
        // ends.
        parcel.writeInt(timeline.size)
        timeline.forEach { it.writeToParcel(parcel, flags) }
    }
}
