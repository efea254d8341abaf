/*
 * Holds a section of suggestion strings with its raw query, category and two optional flags, and
 * moves it through an Android Parcel. The Creator must read fields in the same order writeToParcel
 * writes them: list, query, category, then each flag.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SuggestionSection(var suggestions:List<String>? = ArrayList(), var rawQuery:String?, var category:String?, var inContext:Boolean? = false, var showBanner:Boolean? = false) :
        Parcelable {
    override fun writeToParcel(dest:Parcel, flags:Int) {
        with(dest){
            writeStringList(suggestions)
            writeString(rawQuery)
            writeString(category)
            // Nullable booleans: a presence flag followed by the value
            val inContext = inContext
            if (inContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, inContext = true writes 1 then 1, and false writes 1 then 0.
                writeInt(if (inContext) 1 else 0)
            }
            val showBanner = showBanner
            if (showBanner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showBanner) 1 else 0)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Android finds the Creator through this static field when it unparcels the object.
         */
        @JvmField val CREATOR:Parcelable.Creator<SuggestionSection> = Creator()
    }

    class Creator : Parcelable.Creator<SuggestionSection> {
        override fun createFromParcel(source:Parcel):SuggestionSection = with(source){
            SuggestionSection(
                    suggestions = createStringArrayList(),
                    rawQuery = readString(),
                    category = readString(),
                    inContext = if (readInt() == 0) null else readInt() != 0,
                    showBanner = if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size:Int):Array<SuggestionSection?> {
            return arrayOfNulls(size)
        }
    }
}
