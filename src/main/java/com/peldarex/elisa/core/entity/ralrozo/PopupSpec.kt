/*
 * Describes a popup: an optional style, an id, a title and body with their alignments, header
 * media, a list of buttons and ShubiProps, all written into one Parcel in declaration order.
 * Nested ButtonSpec and ShubiProps objects write themselves inline, so their own field order
 * becomes part of this stream. Identity rests on the id alone: equals and hashCode ignore every
 * other field, while toString prints all of them.
 */
package com.peldarex.elisa.core.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

import D5.PopupStyle

import com.peldarex.elisa.core.entity.ShubiProps

import z5.ParcelCreatorFactory
import z5.TextAlignment

public class PopupSpec : Parcelable {
    public val style: PopupStyle?
    public val id: String
    public val title: String
    public val titleAlignment: TextAlignment
    public val body: String
    public val bodyAlignment: TextAlignment
    public val headerMediaUrl: String
    public val headerMediaType: String
    public val buttonSpecs: List<ButtonSpec>
    public val shubiProps: ShubiProps

    public constructor(
        style: PopupStyle?, id: String,
        title: String, titleAlignment: TextAlignment,
        body: String, bodyAlignment: TextAlignment,
        headerMediaUrl: String, headerMediaType: String,
        buttonSpecs: List<ButtonSpec>, shubiProps: ShubiProps,
    ) {
        this.style = style
        this.id = id
        this.title = title
        this.titleAlignment = titleAlignment
        this.body = body
        this.bodyAlignment = bodyAlignment
        this.headerMediaUrl = headerMediaUrl
        this.headerMediaType = headerMediaType
        this.buttonSpecs = buttonSpecs
        this.shubiProps = shubiProps
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable style is preceded by a presence flag: 0 means nothing follows, and 1 means
        // the style name follows, so a reader checks the int before reading a string.
        if (style == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(style.name)
        }
        dest.writeString(id)
        dest.writeString(title)
        // Alignments are written as enum names, so the reader must resolve the same names back to
        // TextAlignment constants.
        dest.writeString(titleAlignment.name)
        dest.writeString(body)
        dest.writeString(bodyAlignment.name)
        dest.writeString(headerMediaUrl)
        dest.writeString(headerMediaType)
        // The button count comes first so the reader knows how many ButtonSpec records follow; an
        // empty list writes just 0.
        dest.writeInt(buttonSpecs.size)
        for (buttonSpec in buttonSpecs) {
            buttonSpec.writeToParcel(dest, flags)
        }
        shubiProps.writeToParcel(dest, flags)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<PopupSpec> =
            ParcelCreatorFactory(22) as Parcelable.Creator<PopupSpec>
    }

    /**
     * The no-argument constructor fills every field with a fixed default: THREE_OR_MORE_BUTTONS
     * style, centred alignments, empty strings, no buttons and a fresh ShubiProps.
     */
    public constructor() : this(style = PopupStyle.THREE_OR_MORE_BUTTONS, id = "", title = "", titleAlignment = TextAlignment.CENTER, body = "", bodyAlignment = TextAlignment.CENTER, headerMediaUrl = "", headerMediaType = "", buttonSpecs = listOf(), shubiProps = ShubiProps())

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes. Two popups with the same id but different titles or
        // buttons still compare equal, which is consistent with hashCode using only the id.
        if (other == null || this@PopupSpec::class.java != other::class.java) {
            return false
        }
        val popupSpec = other as PopupSpec
        return id == popupSpec.id
    }

    public override fun hashCode(): Int = id.hashCode()

    public override fun toString(): String =
        "PopupSpec(style=${this@PopupSpec.style}, id=${this@PopupSpec.id}, title=${this@PopupSpec.title}, titleAlignment=${this@PopupSpec.titleAlignment}, body=${this@PopupSpec.body}, bodyAlignment=${this@PopupSpec.bodyAlignment}, headerMediaUrl=${this@PopupSpec.headerMediaUrl}, headerMediaType=${this@PopupSpec.headerMediaType}, buttonSpecs=${this@PopupSpec.buttonSpecs}, shubiProps=${this@PopupSpec.shubiProps})"
}
