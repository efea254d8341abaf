/*
 * Holds the settings for an animation screen and carries them between components as a Parcelable.
 * writeToParcel and the nested creator must keep the same field order: the flag as an int, three
 * strings, the title count followed by each title, then two more strings. equals and hashCode
 * cover all seven constructor values.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

class LottieAnimationActivitySettings(
    val isInOnboardingFlow: Boolean,
    val doneCtaText: String,
    val doneActivity: String,
    val nextCtaText: String,
    val screenTitles: ArrayList<String>,
    val animationId: String,
    val trackingId: String
) : Parcelable {

    /**
     * Derived rather than parcelled: it is rebuilt from animationId on every construction, so an
     * animationId of "intro" gives "intro.zip" before and after a round trip.
     */
    val animationFileName: String = "$animationId.zip"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LottieAnimationActivitySettings) return false
        if (isInOnboardingFlow != other.isInOnboardingFlow) return false
        if (doneCtaText != other.doneCtaText) return false
        if (doneActivity != other.doneActivity) return false
        if (nextCtaText != other.nextCtaText) return false
        if (screenTitles != other.screenTitles) return false
        if (animationId != other.animationId) return false
        if (trackingId != other.trackingId) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with 1 or 0 from the flag, then folds in each field with the multiplier
        // 31.
        var result = if (isInOnboardingFlow) 1 else 0
        result = 31 * result + doneCtaText.hashCode()
        result = 31 * result + doneActivity.hashCode()
        result = 31 * result + nextCtaText.hashCode()
        result = 31 * result + screenTitles.hashCode()
        result = 31 * result + animationId.hashCode()
        result = 31 * result + trackingId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LottieAnimationActivitySettings(isInOnboardingFlow=$isInOnboardingFlow, doneCtaText=$doneCtaText, doneActivity=$doneActivity, nextCtaText=$nextCtaText, screenTitles=$screenTitles, animationId=$animationId, trackingId=$trackingId)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isInOnboardingFlow) 1 else 0)
        dest.writeString(doneCtaText)
        dest.writeString(doneActivity)
        dest.writeString(nextCtaText)
        // The count goes first so the reader knows how many strings follow; an empty list writes
        // just 0.
        dest.writeInt(screenTitles.size)
        screenTitles.forEach {
            dest.writeString(it)
        }
        dest.writeString(animationId)
        dest.writeString(trackingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottieAnimationActivitySettings?> = LottieAnimationActivitySettingsCreator()
    }

    class LottieAnimationActivitySettingsCreator : Parcelable.Creator<LottieAnimationActivitySettings?> {
        override fun newArray(size: Int): Array<LottieAnimationActivitySettings?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): LottieAnimationActivitySettings {
            val isInOnboardingFlow = source.readInt() != 0
            // Each !! throws NullPointerException if the parcel holds a null string at that
            // position.
            val doneCtaText = source.readString()!!
            val doneActivity = source.readString()!!
            val nextCtaText = source.readString()!!
            // Reads exactly the count written earlier; with two titles the loop runs twice, and
            // with zero it reads none and goes straight on to animationId.
            var size = source.readInt()
            val airticles: ArrayList<String> = ArrayList(size)
            while (size != 0) {
                airticles.add(source.readString()!!)
                size--
            }
            val animationId = source.readString()!!
            val trackingId = source.readString()!!
            return LottieAnimationActivitySettings(isInOnboardingFlow, doneCtaText, doneActivity, nextCtaText, airticles, animationId, trackingId)
        }
    }
}
