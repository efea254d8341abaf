/*
 * Represents a search location built either from an Android Address or from a bare map position,
 * and derives display text from the Address once, at construction. The Address constructor fills
 * title, subtitle and tag-bar term through the private init helpers, which all read searchAddress,
 * so it must be assigned first; the position constructor leaves those texts null.
 * getLatLngPosition prefers the Address coordinates over the map position. compareTo looks only at
 * the map position, and the hand-written Parcelable code writes and reads the six properties in
 * one fixed order.
 */
package com.peldarex.android.core.common.entity

import android.location.Address
import android.os.Parcel
import android.os.Parcelable

data class SearchAddress(
    private var searchAddress: Address? = null,

    private var mapClickLatLng: PeldarexGeoPosition? = null,

    private var tagBarTerm: String? = null,

    var addressTitle: String? = null,

    var addressSubtitle: String? = null,

    var isLocationManual: Boolean = false
) : Parcelable, Comparable<SearchAddress> {

    /**
     * The derived texts are computed only here; the primary constructor, which CREATOR uses, takes
     * them as given and recomputes nothing.
     */
    constructor(address: Address?) : this() {
        this.searchAddress = address
        this.addressTitle = initAddressTitle()
        this.addressSubtitle = initAddressSubtitle()
        this.tagBarTerm = initAddressTagBarTerm()
    }

    constructor(geoPosition: PeldarexGeoPosition) : this() {
        // Copies the coordinates into a new PeldarexGeoPosition instead of keeping the caller's
        // instance.
        mapClickLatLng = PeldarexGeoPosition(geoPosition.latitude, geoPosition.longitude)
    }

    fun getLatLngPosition(): PeldarexGeoPosition {
        val searchAddress = this.searchAddress
        val mapClickLatLng = this.mapClickLatLng
        // The Address wins when both are set; with neither set, the result is (0.0, 0.0).
        return when {
            searchAddress != null -> PeldarexGeoPosition(searchAddress.latitude, searchAddress.longitude)
            mapClickLatLng != null -> PeldarexGeoPosition(mapClickLatLng.latitude, mapClickLatLng.longitude)
            else -> PeldarexGeoPosition(0.0, 0.0)
        }
    }

    /**
     * Returns 0 when both positions are missing or equal, -1 otherwise.
     */
    override fun compareTo(other: SearchAddress): Int {
        var start = -1
        val startGeo = mapClickLatLng
        val endGeo = other.mapClickLatLng

        // This test passes only when both positions are null or both are non-null; a null against
        // a non-null falls through and returns -1.
        if (!(startGeo == null && endGeo != null)
            && (startGeo == null || endGeo != null)) {

            if (startGeo != null) {
                val startLatitude = startGeo.latitude
                val endLatitude = endGeo?.latitude

                // Coordinates are compared with exact double inequality, latitude first and then
                // longitude, with no tolerance.
                if (endLatitude == null || startLatitude != endLatitude) {
                    return start
                }

                val startLongitude = mapClickLatLng?.longitude
                val endLongitude = other.mapClickLatLng?.longitude

                if (startLongitude != endLongitude) {
                    return start
                }
            }

            start = 0
        }

        return start
    }

    private fun initAddressTitle(): String {
        val result = StringBuilder()
        val searchAddress = this.searchAddress

        if (searchAddress != null) {
            when {
                searchAddress.thoroughfare != null -> result.append(searchAddress.thoroughfare)
                searchAddress.subLocality != null -> result.append(searchAddress.subLocality)
                searchAddress.locality != null -> result.append(searchAddress.locality)
                searchAddress.featureName != null -> result.append(searchAddress.featureName)
                searchAddress.adminArea != null -> result.append(searchAddress.adminArea)
                searchAddress.maxAddressLineIndex > 0 -> result.append(searchAddress.getAddressLine(0))
                else -> result.append("")
            }
        }

        return result.toString()
    }

    private fun addLocality(stringBuilder: StringBuilder): Boolean {
        val locality = searchAddress?.locality
        if (locality != null) {
            stringBuilder.append(locality + " ")
            return true
        }

        val subLocality = searchAddress?.subLocality
        if (subLocality != null) {
            stringBuilder.append(subLocality + " ")
            return true
        }

        return false
    }

    private fun addCountryName(stringBuilder: StringBuilder): Boolean {
        var result = false

        val countryName = searchAddress?.countryName
        if (countryName != null) {
            stringBuilder.append(countryName)
            result = true
        }

        return result
    }

    private fun addAddressLine(stringBuilder: StringBuilder): Boolean {
        var result = false

        if (searchAddress?.maxAddressLineIndex ?: 0 > 1) {
            stringBuilder.append(searchAddress?.getAddressLine(1) ?: "")
            result = true
        }

        return result
    }

    private fun addPostalCode(stringBuilder: StringBuilder) {
        val postalCode = searchAddress?.postalCode
        if (postalCode != null) {
            stringBuilder.append(postalCode + " ")
        }
    }

    private fun initAddressSubtitle(): String {
        val result = StringBuilder("")

        addPostalCode(result)
        addLocality(result)

        if (!addCountryName(result)) {
            addAddressLine(result)
        }

        return result.toString()
    }

    private fun initAddressTagBarTerm(): String {
        val result = StringBuilder()
        val searchAddress = this.searchAddress

        if (searchAddress != null) {
            when {
                searchAddress.postalCode != null -> result.append(searchAddress.postalCode + " ")
                else -> {}
            }
            when {
                searchAddress.locality != null -> result.append(searchAddress.locality + " ")
                searchAddress.countryName != null -> result.append(searchAddress.countryName + " ")
                searchAddress.maxAddressLineIndex > 1 -> result.append(searchAddress.getAddressLine(1))
                else -> result.append("")
            }
        }

        return result.toString()
    }

    /**
     * A null title, as after the position constructor, prints as an empty string.
     */
    override fun toString(): String = addressTitle ?: ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match CREATOR exactly: Address, a 0/1 presence flag followed by the
     * position's own fields, tagBarTerm, title, subtitle, then isLocationManual as 0/1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(searchAddress, flags)

        val mapClickLatLng = this.mapClickLatLng
        when {
            mapClickLatLng == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                mapClickLatLng.writeToParcel(dest, flags)
            }
        }

        dest.writeString(tagBarTerm)
        dest.writeString(addressTitle)
        dest.writeString(addressSubtitle)
        dest.writeInt(if (isLocationManual) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAddress> = object : Parcelable.Creator<SearchAddress> {
            // Arguments are positional, so the three readString calls map to tagBarTerm,
            // addressTitle and addressSubtitle in the order they were written.
            override fun createFromParcel(parcel: Parcel): SearchAddress = SearchAddress(
                parcel.readParcelable(SearchAddress::class.java.classLoader),
                if (parcel.readInt() == 0) null else PeldarexGeoPosition.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): kotlin.Array<SearchAddress?> = arrayOfNulls(size)

        }
    }

}
