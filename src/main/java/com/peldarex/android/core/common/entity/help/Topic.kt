/*
 * Describes one help topic: id, title, a contact-form flag, a phone number, nested help sections
 * and actions. writeToParcel and CREATOR must use the same field order: the id, title, flag and
 * phone strings come first, then a counted list of sections, then a counted list of actions. Each
 * nested section is written with Section.writeToParcel, which can contain topics again, so the
 * data nests as deep as the tree does.
 */
package com.peldarex.android.core.common.entity.help

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction

data class Topic(
        var id: String = "",
        var title: String,
        var contactFormVisible: Boolean = false,
        var phoneNumber: String = "",
        var sections: MutableList<Section> = ArrayList(),
        var actions: MutableList<PeldarexAction> = ArrayList()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The Boolean is written as an int 1 or 0, and createFromParcel turns any non-zero value
        // back into true.
        dest.writeInt((if (contactFormVisible) 1 else 0))
        dest.writeString(phoneNumber)
        dest.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(dest, flags)
        }
        // The action count comes after every nested section, so the reader must consume the whole
        // sections subtree before it reads this count.
        dest.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(source: Parcel): Topic {
                val id = source.readString()
                val title = source.readString()
                val contactFormVisible = source.readInt() != 0
                val phoneNumber = source.readString()
                val sectionsSize = source.readInt()
                val sections = ArrayList<Section>(sectionsSize)
                repeat(sectionsSize) {
                    sections.add(Section.CREATOR.createFromParcel(source))
                }
                val actionsSize = source.readInt()
                val actions = ArrayList<PeldarexAction>(actionsSize)
                repeat(actionsSize) {
                    actions.add(PeldarexAction.CREATOR.createFromParcel(source))
                }
                // The !! calls hold because the writer writes id, title and phoneNumber from
                // non-null properties.
                return Topic(id!!, title!!, contactFormVisible, phoneNumber!!, sections, actions)
            }

            override fun newArray(size: Int): Array<Topic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
