/*
 * Holds the per-channel share texts, copy link and optional Facebook link content for one shared
 * object, and moves them between Android components as a hand-written Parcelable. writeToParcel
 * writes the ten plain fields in constructor order, with enums stored by name. It then writes an
 * int flag, followed by the Facebook content only when that content is present. CREATOR reads
 * everything back in exactly that order, so any added or reordered field needs the same change on
 * both sides.
 */
package com.peldarex.android.core.common.entity.sharing

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareLinkContent
import kotlinx.parcelize.parcelableCreator

data class ShareOptions constructor(
    val objectId: String = "",
    val type: Type = Type.Undefined,
    val sourceScreen: SourceScreen = SourceScreen.Undefined,
    val whatsAppText: String = "",
    val twitterText: String = "",
    val smsText: String = "",
    val emailSubject: String = "",
    val emailText: String = "",
    val nativeSharingText: String = "",
    val copyLink: String = "",
    val fBShareContent: FacebookShareContent? = null
) : Parcelable {

    /**
     * Unwraps the Facebook SDK link content from its parcelable wrapper, and yields null when no
     * wrapper was given.
     */
    val facebookShareContent: ShareLinkContent?
        get() = fBShareContent?.shareLinkContent

    enum class Type {
        Undefined,
        App,
        Item,
        User,
        Popup
    }

    enum class SourceScreen {
        Undefined,
        Item,
        Deal,
        User,
        MyProfile,
        Friends,
        DynamicPopup
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        // Enums are stored by name so createFromParcel can rebuild them with valueOf, which throws
        // if the name no longer matches a constant.
        dest.writeString(type.name)
        dest.writeString(sourceScreen.name)
        dest.writeString(whatsAppText)
        dest.writeString(twitterText)
        dest.writeString(smsText)
        dest.writeString(emailSubject)
        dest.writeString(emailText)
        dest.writeString(nativeSharingText)
        dest.writeString(copyLink)
        // Presence flag for the optional Facebook content
        if (fBShareContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fBShareContent.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareOptions> {
        override fun createFromParcel(parcel: Parcel): ShareOptions {
            // Arguments are positional and must follow writeToParcel's order; each readString()!!
            // throws if a null string is read.
            return ShareOptions(
                parcel.readString()!!,
                Type.valueOf(parcel.readString()!!),
                SourceScreen.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    // Looks up FacebookShareContent's creator through kotlinx.parcelize, which
                    // must consume exactly what fBShareContent.writeToParcel wrote.
                    parcelableCreator<FacebookShareContent>().createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<ShareOptions?> {
            return arrayOfNulls(size)
        }
    }
}
