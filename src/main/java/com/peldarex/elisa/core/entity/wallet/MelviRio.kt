/*
 * Bundles a deal's data: ids, the caller's role, the item, price, both users, deal state, allowed
 * activities, an optional cancellation delay, an optional contextual menu and a timeline.
 * writeToParcel flattens these field by field and nests each part's own parcel encoding, while
 * MelviRioCreator reads them back in the same sequence.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import wallet.MelviRioCreator
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.entity.PaymentSummary
import com.peldarex.elisa.core.entity.Role
import com.peldarex.elisa.core.entity.User
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.elisa.core.entity.item.ContextualMenu

data class MelviRio(
    val id: String,
    val myId: String,
    val myRole: Role,
    val respondToActivityId: String,
    val item: Chat.ItemDetails,
    val dealPrice: PaymentSummary,
    val myUser: User,
    val otherParty: User,
    val dealState: DealState,
    val allowedActivities: Chat.AllowedActivities,
    val allowCancellationAfterMills: Long?,
    val contextualMenu: ContextualMenu?,
    val timeline: List<TimelineEntry>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with MelviRioCreator; a new field must be written and read at
     * the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(myId)
        myRole.writeToParcel(out, flags)
        out.writeString(respondToActivityId)
        item.writeToParcel(out, flags)
        dealPrice.writeToParcel(out, flags)
        myUser.writeToParcel(out, flags)
        otherParty.writeToParcel(out, flags)
        dealState.writeToParcel(out, flags)
        allowedActivities.writeToParcel(out, flags)
        // Each nullable field gets an int flag first: 0 means absent, and 1 means the value
        // follows. A null delay therefore costs one int, and the reader learns from the flag
        // whether to read a long.
        if (allowCancellationAfterMills == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(allowCancellationAfterMills)
        }
        if (contextualMenu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contextualMenu.writeToParcel(out, flags)
        }
        // The timeline is written as its count and then each entry. For example, size 2 writes the
        // int 2 and two TimelineEntry encodings, while an empty list writes just 0.
        out.writeInt(timeline.size)
        for (entry in timeline) {
            entry.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MelviRio> = MelviRioCreator()
    }
}
