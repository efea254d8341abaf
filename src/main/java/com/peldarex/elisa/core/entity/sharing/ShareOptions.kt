/*
 * Carries per-channel share texts, a copy link and optional Facebook content for one shared
 * object, and makes them Parcelable. buildShareLinkContent turns the Facebook part into a
 * ShareLinkContent for the Facebook SDK, and returns null when there is none or building fails.
 * equals, hashCode and toString are written out by hand over all eleven properties, so a new
 * property must be added to each of them and to writeToParcel.
 */
package com.peldarex.elisa.core.entity.sharing

import parcel.ParcelCreators
import com.peldarex.android.sharing.ShareOptions.ShareScreen as ShareSourceScreen
import com.peldarex.android.sharing.ShareOptions.ShareType
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareLinkContent

public class ShareOptions(
    public val objectId: String = "",
    public val type: ShareType = ShareType.Undefined,
    public val sourceScreen: ShareSourceScreen = ShareSourceScreen.Undefined,
    public val whatsAppText: String = "",
    public val twitterText: String = "",
    public val smsText: String = "",
    public val emailSubject: String = "",
    public val emailText: String = "",
    public val nativeSharingText: String = "",
    public val copyLink: String = "",
    public val facebookShareContent: FacebookShareContent? = null,
) : Parcelable {

    /**
     * Merges the quote and description into the single quote field. When both are present the
     * result is quote, a newline, then description; otherwise it is whichever one is non-empty, or
     * empty when both are. For example, quote "Nice" and description "Blue bag" yield "Nice" and
     * "Blue bag" on two lines.
     */
    public fun buildShareLinkContent(): ShareLinkContent? {
        facebookShareContent?.let { safeContent ->
            return try {
                val builder = ShareLinkContent.Builder()
                val quote = safeContent.quote
                val quoteLength = quote.length
                val description = safeContent.description

                builder.setQuote(
                    if (quoteLength > 0 && description.isNotEmpty()) {
                        "$quote\n$description"
                    } else {
                        quote.ifEmpty {
                            description
                        }
                    },
                )

                // The content URL is only set when non-empty, and if parsing throws, a fixed
                // fallback address is used instead.
                if (safeContent.contentUrl.isNotEmpty()) {
                    val uri = try {
                        Uri.parse(safeContent.contentUrl)
                    } catch (e: Exception) {
                        Uri.parse("www.marketplace.example")
                    }
                    builder.setContentUrl(uri)
                }
                builder.build()
            } catch (e: Exception) {
                null
            }
        }
        // Reached only when facebookShareContent is null, since the let block returns in both of
        // its branches.
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property in declaration order and stops at the first mismatch,
     * leaving facebookShareContent to its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ShareOptions) {
            return false
        }

        if (objectId != other.objectId) {
            return false
        }

        if (type != other.type) {
            return false
        }

        if (sourceScreen != other.sourceScreen) {
            return false
        }

        if (whatsAppText != other.whatsAppText) {
            return false
        }

        if (twitterText != other.twitterText) {
            return false
        }

        if (smsText != other.smsText) {
            return false
        }

        if (emailSubject != other.emailSubject) {
            return false
        }

        if (emailText != other.emailText) {
            return false
        }

        if (nativeSharingText != other.nativeSharingText) {
            return false
        }

        if (copyLink != other.copyLink) {
            return false
        }

        if (facebookShareContent != other.facebookShareContent) {
            return false
        }

        return true
    }

    /**
     * Combines the same properties that equals compares, using the usual 31 multiplier, so equal
     * objects hash equally. A null facebookShareContent contributes 0 through Kotlin's nullable
     * hashCode.
     */
    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + sourceScreen.hashCode()
        result = 31 * result + whatsAppText.hashCode()
        result = 31 * result + twitterText.hashCode()
        result = 31 * result + smsText.hashCode()
        result = 31 * result + emailSubject.hashCode()
        result = 31 * result + emailText.hashCode()
        result = 31 * result + nativeSharingText.hashCode()
        result = 31 * result + copyLink.hashCode()
        result = 31 * result + facebookShareContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareOptions(objectId=$objectId, type=$type, sourceScreen=$sourceScreen," +
            " whatsAppText=$whatsAppText, twitterText=$twitterText, smsText=$smsText," +
            " emailSubject=$emailSubject, emailText=$emailText," +
            " nativeSharingText=$nativeSharingText, copyLink=$copyLink, " +
            "fBShareContent=$facebookShareContent)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        // Enums are written as their name string, so renaming a constant changes what is stored.
        parcel.writeString(type.name)
        parcel.writeString(sourceScreen.name)
        parcel.writeString(whatsAppText)
        parcel.writeString(twitterText)
        parcel.writeString(smsText)
        parcel.writeString(emailSubject)
        parcel.writeString(emailText)
        parcel.writeString(nativeSharingText)
        parcel.writeString(copyLink)
        // A 0 or 1 flag comes before the optional Facebook content so a reader can tell whether
        // its fields follow.
        if (facebookShareContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facebookShareContent.writeToParcel(parcel, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ShareOptions> = ParcelCreators(0)
    }
}
