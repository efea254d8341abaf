/*
 * Holds the settings for one ad slot in a discover list and makes it comparable, hashable,
 * printable and passable through an Android Parcel. Equality and hashing cover all fourteen
 * properties, so two items built from the same values count as the same item. The parcel format is
 * positional: writeToParcel writes the properties in constructor order and CREATOR reads them back
 * in that same order. Adding, removing or reordering a property therefore means changing both
 * methods together. Unlike the other component items, it passes an empty title to its base class.
 */
package com.peldarex.elisa.component.discoverItem

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.component.Style

/**
 * Every property is non-null, and the base title is always the empty string rather than any of
 * these values.
 */
class AdComponentDiscoverItem(
    val adType: String,
    val adSizesPreset: String,
    val adUnit: String,
    val keywords: List<String>,
    val contentUrls: List<String>,
    val query: String,
    val pos: Int,
    val channel: String,
    val priceMin: String,
    val priceMax: String,
    val adsafe: String,
    val language: String,
    val creativeStyleId: String,
    val style: Style
) : ComponentDiscoverItem("") {

    /**
     * Kotlin classes are final by default, so the type check lets only another
     * AdComponentDiscoverItem match. The lists compare element by element in order, so keywords
     * ["a", "b"] and ["b", "a"] are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdComponentDiscoverItem) return false

        if (adType != other.adType) return false
        if (adSizesPreset != other.adSizesPreset) return false
        if (adUnit != other.adUnit) return false
        if (keywords != other.keywords) return false
        if (contentUrls != other.contentUrls) return false
        if (query != other.query) return false
        if (pos != other.pos) return false
        if (channel != other.channel) return false
        if (priceMin != other.priceMin) return false
        if (priceMax != other.priceMax) return false
        if (adsafe != other.adsafe) return false
        if (language != other.language) return false
        if (creativeStyleId != other.creativeStyleId) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Folds each property into the running value with the multiplier 31, using exactly the fields
     * equals compares, so equal items always get equal hashes. Int overflow wraps around silently,
     * which is harmless here.
     */
    override fun hashCode(): Int {
        var result = adType.hashCode()
        result = 31 * result + adSizesPreset.hashCode()
        result = 31 * result + adUnit.hashCode()
        result = 31 * result + keywords.hashCode()
        result = 31 * result + contentUrls.hashCode()
        result = 31 * result + query.hashCode()
        // An Int serves as its own hash, so pos is added unchanged.
        result = 31 * result + pos
        result = 31 * result + channel.hashCode()
        result = 31 * result + priceMin.hashCode()
        result = 31 * result + priceMax.hashCode()
        result = 31 * result + adsafe.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + creativeStyleId.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String =
        "AdComponentDiscoverItem(adType=$adType, adSizesPreset=$adSizesPreset, adUnit=$adUnit, " +
            "keywords=$keywords, contentUrls=$contentUrls, query=$query, " +
            "pos=$pos, channel=$channel, priceMin=$priceMin, priceMax=$priceMax, adsafe=$adsafe, " +
            "language=$language, creativeStyleId=$creativeStyleId, style=$style)"

    /**
     * Zero says the parcelled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The sequence of writes below is the wire format that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(adType)
            writeString(adSizesPreset)
            writeString(adUnit)
            // writeStringList writes a count and then each string, the layout
            // createStringArrayList expects on the read side.
            writeStringList(keywords)
            writeStringList(contentUrls)
            writeString(query)
            writeInt(pos)
            writeString(channel)
            writeString(priceMin)
            writeString(priceMax)
            writeString(adsafe)
            writeString(language)
            writeString(creativeStyleId)
            // writeParcelable also records the style's class, so readParcelable can rebuild it
            // with this class's loader.
            writeParcelable(style, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdComponentDiscoverItem> = object : Parcelable.Creator<AdComponentDiscoverItem> {
            // Arguments are evaluated top to bottom, so the named arguments still read in write
            // order. Each !! throws NullPointerException on a null read instead of building an
            // item with a null property.
            override fun createFromParcel(parcel: Parcel): AdComponentDiscoverItem =
                AdComponentDiscoverItem(
                    adType = parcel.readString()!!,
                    adSizesPreset = parcel.readString()!!,
                    adUnit = parcel.readString()!!,
                    keywords = parcel.createStringArrayList()!!,
                    contentUrls = parcel.createStringArrayList()!!,
                    query = parcel.readString()!!,
                    pos = parcel.readInt(),
                    channel = parcel.readString()!!,
                    priceMin = parcel.readString()!!,
                    priceMax = parcel.readString()!!,
                    adsafe = parcel.readString()!!,
                    language = parcel.readString()!!,
                    creativeStyleId = parcel.readString()!!,
                    style = parcel.readParcelable<Style>(AdComponentDiscoverItem::class.java.classLoader)!!
                )

            // Returns an empty array of the requested size for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<AdComponentDiscoverItem?> =
                arrayOfNulls(size)
        }
    }
}
