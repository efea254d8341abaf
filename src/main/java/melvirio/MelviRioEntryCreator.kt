/*
 * A Parcelable.Creator that rebuilds a MelviRioEntry one value at a time. Parcel reads are
 * positional, so each read must match the type and order of the matching write. Adding, removing
 * or reordering one read shifts every later value.
 */
package melvirio

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.item.FBSButton
import com.peldarex.elisa.wallet.melvirio.MelviRioEntry

/**
 * Reads a MelviRioEntry in the order its writeToParcel writes it.
 */
class MelviRioEntryCreator : Parcelable.Creator<MelviRioEntry> {

    override fun createFromParcel(parcel: Parcel): MelviRioEntry {
        // A null title or subtitle becomes "", while body stays nullable.
        val title = parcel.readString().orEmpty()
        val subtitle = parcel.readString().orEmpty()
        val body = parcel.readString()
        // The media, like the cta below, is read with its own class's loader and may be null.
        val media = parcel.readParcelable<MediaItem>(MediaItem::class.java.classLoader)
        // A 0 flag alone means no rating; 1 is followed by the value.
        val rating = if (parcel.readInt() == 0) null else parcel.readInt()
        // Unlike rating, this value has no presence flag and is always read.
        val feedbackRating = parcel.readInt()
        val feedbackMessage = parcel.readString().orEmpty()
        val cta = parcel.readParcelable<FBSButton>(FBSButton::class.java.classLoader)
        // The count is written first, then that many buttons. A null button is skipped, so the
        // list can be shorter than the count, but every entry is still consumed.
        val buttonCount = parcel.readInt()
        val buttons = ArrayList<FBSButton>(buttonCount)
        repeat(buttonCount) { parcel.readParcelable<FBSButton>(FBSButton::class.java.classLoader)?.let(buttons::add) }
        // The flags are stored as ints, where only 1 means true. The named arguments are evaluated
        // left to right as written, which keeps these reads in parcel order.
        return MelviRioEntry(
            title, subtitle, body, media, rating, feedbackRating, feedbackMessage, cta, buttons,
            askForRating = parcel.readInt() == 1,
            showSubtitle = parcel.readInt() == 1,
            showInlineButton = parcel.readInt() == 1,
            showExpandableArrow = parcel.readInt() == 1,
            showGivenRating = parcel.readInt() == 1,
            showBody = parcel.readInt() == 1,
            showImage = parcel.readInt() == 1,
            showFeedback = parcel.readInt() == 1,
            showRateButton = parcel.readInt() == 1,
            showRateError = parcel.readInt() == 1,
            feedbackBorderColor = parcel.readInt(),
            feedbackHintTextColor = parcel.readInt(),
            topLineColor = parcel.readInt(),
            bottomLineColor = parcel.readInt(),
            titleTextColor = parcel.readInt(),
            titleTextSize = parcel.readInt(),
            iconType = parcel.readInt(),
            backgroundColor = parcel.readInt(),
            feedbackHintId = parcel.readInt()
        )
    }

    /**
     * Slots start as null until the caller fills them.
     */
    override fun newArray(size: Int): Array<MelviRioEntry?> = arrayOfNulls(size)
}
