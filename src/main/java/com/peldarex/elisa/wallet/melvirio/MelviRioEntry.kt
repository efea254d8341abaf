/*
 * Holds one entry of a MelviRio screen: its texts, media, rating, feedback state, buttons,
 * visibility flags, colors and hint, all of which it can write to an Android Parcel. The writer
 * emits the fields in one fixed order, with no names or tags, so CREATOR or any other reader must
 * read them back in that same order.
 */
package com.peldarex.elisa.wallet.melvirio

import melvirio.MelviRioEntryCreator
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.item.FBSButton

/**
 * The var fields are edited in place by MelviRioViewModel.updateReviewEntry, so an entry can
 * differ from what was first loaded.
 */
public data class MelviRioEntry(
    public val title: String,
    public val subtitle: String,
    public val body: String?,
    public val media: MediaItem?,
    public val rating: Int?,
    public var feedbackRating: Int,
    public var feedbackMessage: String,
    public val cta: FBSButton?,
    public val buttons: List<FBSButton>,
    public val askForRating: Boolean,
    public val showSubtitle: Boolean,
    public val showInlineButton: Boolean,
    public val showExpandableArrow: Boolean,
    public val showGivenRating: Boolean,
    public var showBody: Boolean,
    public val showImage: Boolean,
    public var showFeedback: Boolean,
    public var showRateButton: Boolean,
    public val showRateError: Boolean,
    public var feedbackBorderColor: Int,
    public var feedbackHintTextColor: Int,
    public var topLineColor: Int,
    public var bottomLineColor: Int,
    public val titleTextColor: Int,
    public val titleTextSize: Int,
    public val iconType: Int,
    public val backgroundColor: Int,
    public var feedbackHintId: Int
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(body)
        out.writeParcelable(media, flags)
        // A nullable Int is written as a presence flag and then the value only when present. For
        // example, a rating of 4 is written as 1 then 4, and a null rating is written as 0 alone.
        // A reader has to check the flag before it reads the value.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rating)
        }
        // The mutable feedback fields are written with their current values, so edits made after
        // loading survive parceling.
        out.writeInt(feedbackRating)
        out.writeString(feedbackMessage)
        out.writeParcelable(cta, flags)
        // The list is written as its size and then each button, so an empty list writes only 0.
        out.writeInt(buttons.size)
        for (button in buttons) {
            out.writeParcelable(button, flags)
        }
        // The ten booleans are written as 1 or 0, in declaration order.
        out.writeInt(if (askForRating) 1 else 0)
        out.writeInt(if (showSubtitle) 1 else 0)
        out.writeInt(if (showInlineButton) 1 else 0)
        out.writeInt(if (showExpandableArrow) 1 else 0)
        out.writeInt(if (showGivenRating) 1 else 0)
        out.writeInt(if (showBody) 1 else 0)
        out.writeInt(if (showImage) 1 else 0)
        out.writeInt(if (showFeedback) 1 else 0)
        out.writeInt(if (showRateButton) 1 else 0)
        out.writeInt(if (showRateError) 1 else 0)
        // These ints, including feedbackHintId, are written as raw values; updateReviewEntry
        // stores Android resource ids in them.
        out.writeInt(feedbackBorderColor)
        out.writeInt(feedbackHintTextColor)
        out.writeInt(topLineColor)
        out.writeInt(bottomLineColor)
        out.writeInt(titleTextColor)
        out.writeInt(titleTextSize)
        out.writeInt(iconType)
        out.writeInt(backgroundColor)
        out.writeInt(feedbackHintId)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MelviRioEntry> = MelviRioEntryCreator()
    }
}
