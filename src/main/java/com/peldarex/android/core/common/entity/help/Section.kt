/*
 * Pairs a help title with a mutable list of topics. Topic can contain Sections in turn, so writing
 * and reading a Section may recurse through nested topics and sections. The parcel holds the
 * title, the topic count, then each topic.
 */
package com.peldarex.android.core.common.entity.help

import android.os.Parcel
import android.os.Parcelable

data class Section(
    var title: String,
    var topics: MutableList<Topic> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count tells the reader how many Topic records follow; an empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(topics.size)
        for (topic in topics) {
            topic.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
            override fun createFromParcel(source: Parcel): Section {
                val title = source.readString()
                val listSize = source.readInt()
                val topics = ArrayList<Topic>(listSize)
                repeat(listSize) {
                    topics.add(Topic.CREATOR.createFromParcel(source))
                }
                // The !! holds because writeToParcel always writes the non-null title.
                return Section(title!!, topics)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }
    }

}
