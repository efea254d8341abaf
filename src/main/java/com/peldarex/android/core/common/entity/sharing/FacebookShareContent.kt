/*
 * Holds mutable title, description and link text and builds a new Facebook ShareLinkContent from
 * them on each read of shareLinkContent. The title and description become the quote, and the link
 * is parsed into a Uri, with a fixed fallback address if parsing throws.
 */
package com.peldarex.android.core.common.entity.sharing

import android.net.Uri
import android.os.Parcelable
import com.facebook.share.model.ShareLinkContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class FacebookShareContent(
    var contentTitle: String = "",
    var contentDescription: String = "",
    var contentUrl: String = "",
    var previewImageUrl: String = ""
) : Parcelable {

    /**
     * Returns a fallback Uri object if parsing fails, so that
     * ShareLinkContent.Builder won't crash.
     */
    private fun String.asUriWithFallback(): Uri {
        return try {
            Uri.parse(this)
        } catch (e: Exception) {
            Uri.parse("www.marketplace.example")
        }
    }

    val shareLinkContent: ShareLinkContent?
        get() {
            try {
                with(ShareLinkContent.Builder()) {
                    // Joins title and description with a newline when both are set, so "Bike" and
                    // "Red" give "Bike\nRed"; when both are empty the quote is an empty string.
                    setQuote(when {
                        contentTitle.isNotEmpty() && contentDescription.isNotEmpty() -> {
                            "$contentTitle\n$contentDescription"
                        }
                        contentTitle.isNotEmpty() -> contentTitle
                        contentDescription.isNotEmpty() -> contentDescription
                        else -> ""
                    })

                    // An empty link leaves the builder's content URL unset.
                    if (contentUrl.isNotEmpty()) {
                        setContentUrl(contentUrl.asUriWithFallback())
                    }
                    return build()
                }
            } catch (e: Exception) {
                // Any exception while building makes the getter return null, so callers must
                // handle a missing result.
                return null
            }
        }
}
