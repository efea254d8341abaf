/*
 * Holds an icon id, a title and a list of PeldarexAction entries, and moves them through an
 * Android Parcel. writeToParcel writes the two strings, then the action count, then each action's
 * own fields. CREATOR reads them back in that same order, so a change on one side must be mirrored
 * on the other.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction

data class InfoItem(var iconId : String = "",
                    var title : String = "",
                    var actions : List<PeldarexAction> = emptyList()) : Parcelable, SeenState, UserActivity {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoItem> = object : Parcelable.Creator<InfoItem> {
            // Reads the count, then calls PeldarexAction.CREATOR that many times, so two actions
            // arrive as the int 2 followed by two action records.
            override fun createFromParcel(source: Parcel): InfoItem = InfoItem (
                    iconId = source.readString()!!,
                    title = source.readString()!!,
                    actions = source.readInt().let { size ->
                        ArrayList<PeldarexAction>(size).apply { repeat(size) { add(PeldarexAction.CREATOR.createFromParcel(source)) } }
                    }
            )

            override fun newArray(size: Int): Array<InfoItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconId)
        dest.writeString(title)
        // Size first, then each action without a null marker
        dest.writeInt(actions.size)
        for (action in actions) {
            // Writes the action's fields inline with no class name, so the reader must rebuild
            // each one with PeldarexAction.CREATOR.
            action.writeToParcel(dest, flags)
        }
    }

    // Logic
    fun hasActions(): Boolean = actions.isNotEmpty()
}
