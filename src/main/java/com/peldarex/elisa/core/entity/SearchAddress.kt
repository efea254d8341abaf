/*
 * SearchAddress holds a search location, built either from an Android Address or from a bare
 * geoposition. The Address constructor derives the title, cityCountry and summary texts from the
 * address fields, and the position constructor only sets the coordinates. toGeoPosition prefers
 * the address coordinates over the stored position. compareTo looks only at the position
 * coordinates, while equals and hashCode use all six properties, and toString shows the title.
 */
package com.peldarex.elisa.core.entity

import android.location.Address
import android.os.Parcelable
import app.compat.orZero
import kotlinx.parcelize.Parcelize

/**
 * Represents an Address
 *
 * @property address the accurate ([Address]) address.
 * @property position the geoposition.
 * @property summary a basic address summary information.
 * @property title the address title.
 * @property cityCountry the postal code, city and country.
 * @property isCustom Indicates if it was user-defined.
 */
@Parcelize
data class SearchAddress(
    var address: Address?,
    var position: PeldarexGeoPosition?,
    var summary: String?,
    var title: String?,
    var cityCountry: String?,
    var isCustom: Boolean
) : Parcelable, Comparable<SearchAddress> {

    /**
     * Starts with every field null and isCustom false; the other constructors begin here and then
     * fill in only their own fields.
     */
    constructor() : this(null, null, null, null, null, false)

    /**
     * Creates a [SearchAddress] object with an [address].
     *
     * @param address the address.
     */
    constructor(address: Address?) : this() {
        this.address = address

        val stringBuilder = StringBuilder()
        // The title takes the first non-null field in this order, so an address with no
        // thoroughfare and a subLocality of "Mitte" gets the title "Mitte"; a null address leaves
        // the title as an empty string rather than null.
        when {
            address == null -> {
                // null
            }
            address.thoroughfare != null -> {
                stringBuilder.append(address.thoroughfare)
            }
            address.subLocality != null -> {
                stringBuilder.append(address.subLocality)
            }
            address.locality != null -> {
                stringBuilder.append(address.locality)
            }
            address.featureName != null -> {
                stringBuilder.append(address.featureName)
            }
            address.adminArea != null -> {
                stringBuilder.append(address.adminArea)
            }
            // This branch runs only when the max line index is above zero, so an address whose
            // sole line sits at index 0 reaches the else branch and gets an empty title.
            address.maxAddressLineIndex > 0 -> {
                stringBuilder.append(address.getAddressLine(0))
            }
            else -> {
                stringBuilder.append("")
            }
        }
        title = stringBuilder.toString()

        // cityCountry joins the postal code, then the locality or else the subLocality, then the
        // country name; postal "10115", locality "Berlin" and country "Germany" give "10115 Berlin
        // Germany".
        val stringBuilder2 = StringBuilder("")
        address?.let { a ->
            a.postalCode?.let {
                stringBuilder2.append("$it ")
            }
        }
        address?.locality?.let {
            stringBuilder2.append("$it ")
        } ?: run {
            address?.subLocality?.let {
                stringBuilder2.append("$it ")
            }
        }
        address?.countryName?.let {
            stringBuilder2.append(it)
        } ?: run {
            // orZero turns the null index of a null address into 0, so no address line is
            // appended.
            val lines = address?.maxAddressLineIndex.orZero()
            if (lines > 1) {
                stringBuilder2.append(address?.getAddressLine(1) ?: "")
            }
        }
        cityCountry = stringBuilder2.toString()

        // Unlike cityCountry, summary uses the country name only when the locality is missing, so
        // the same sample gives "10115 Berlin " with a trailing space.
        val builder = StringBuilder()
        address?.let { a ->
            a.postalCode?.let {
                builder.append("$it ")
            }
            a.locality?.let {
                builder.append("$it ")
            } ?: run {
                a.countryName?.let {
                    builder.append("$it ")
                } ?: run {
                    val lines = a.maxAddressLineIndex
                    if (lines > 1) {
                        builder.append(a.getAddressLine(1))
                    } else {
                        builder.append("")
                    }
                }
            }
        }
        summary = builder.toString()
    }

    /**
     * Creates a [SearchAddress] object with a geoposition ([PeldarexGeoPosition])
     * @param position the position.
     */
    constructor(position: PeldarexGeoPosition) : this() {
        // Keeps a new PeldarexGeoPosition built from the coordinates, not the passed instance.
        this.position = PeldarexGeoPosition(position.latitude, position.longitude)
    }

    /**
     * Convert the address to a Geo Position.
     *
     * @return a geoposition. If there is an address then the returned position is based on it.
     */
    fun toGeoPosition(): PeldarexGeoPosition = if (address != null) {
        // Address coordinates win even when a position is also set, and each call builds a new
        // position object.
        PeldarexGeoPosition(address!!.latitude, address!!.longitude)
    } else if (position != null) {
        PeldarexGeoPosition(position!!.latitude, position!!.longitude)
    } else {
        // With neither an address nor a position, the result is latitude 0.0 and longitude 0.0.
        PeldarexGeoPosition(0.0, 0.0)
    }

    /**
     * Yields 0 only when both positions are null or have equal latitude and longitude; every other
     * case yields -1, including when just one side is null, so no ordering is expressed.
     */
    override fun compareTo(other: SearchAddress): Int {
        var i = -1
        if (position == null && other.position == null) {
            i = 0
        } else if (position != null && other.position != null) {
            if (position!!.latitude == other.position!!.latitude && position!!.longitude == other.position!!.longitude) {
                i = 0
            }
        }
        return i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchAddress) {
            return false
        }
        if (this.address != other.address) {
            return false
        }
        if (this.position != other.position) {
            return false
        }
        if (this.summary != other.summary) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.cityCountry != other.cityCountry) {
            return false
        }
        return this.isCustom == other.isCustom
    }

    override fun hashCode(): Int {
        // Combines the same six properties that equals compares, multiplying by 31 and using 0 for
        // nulls, so objects that are equal hash alike.
        var result = if (address == null) 0 else address!!.hashCode()
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (cityCountry?.hashCode() ?: 0)
        result = 31 * result + isCustom.hashCode()
        return result
    }

    /**
     * Returns the title, or an empty string when the title is null.
     */
    override fun toString(): String = title ?: ""

    override fun describeContents(): Int = 0
}
