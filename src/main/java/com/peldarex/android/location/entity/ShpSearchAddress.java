/*
 * Wraps either an Android Address found by search or a bare geo position, and derives two display
 * strings from the Address: a short street name and a fuller postal-code, locality and country
 * line. The append helpers build the full line and assume address is non-null, which the Address
 * constructor checks before calling them. toGeoPosition prefers the Address coordinates over the
 * stored position, while compareTo orders only by position. The Parcel methods write and read
 * address, position, both strings and the flag in one fixed order.
 */
package com.peldarex.android.location.entity;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.peldarex.elisa.core.entity.PeldarexGeoPosition;

public class ShpSearchAddress implements Parcelable, Comparable<ShpSearchAddress> {
    /**
     * Rebuilds instances through the private Parcel constructor; the returned arrays are
     * ShpSearchAddress arrays even though the creator is declared with raw types.
     */
    public static final Parcelable.Creator<ShpSearchAddress> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ShpSearchAddress(parcel);
        }

        @Override
        public Object[] newArray(int n) {
            return new ShpSearchAddress[n];
        }
    };
    public Address address;
    public String fullAddress;
    public boolean flagged = false;
    public PeldarexGeoPosition position;
    public String streetName;

    public ShpSearchAddress() {
    }

    public ShpSearchAddress(Address address) {
        this.address = address;
        StringBuilder stringBuilder = new StringBuilder();
        if (address != null) {
            if (address.getThoroughfare() != null) {
                stringBuilder.append(address.getThoroughfare());
            } else if (address.getSubLocality() != null) {
                stringBuilder.append(address.getSubLocality());
            } else if (address.getLocality() != null) {
                stringBuilder.append(address.getLocality());
            } else if (address.getFeatureName() != null) {
                stringBuilder.append(address.getFeatureName());
            } else if (address.getAdminArea() != null) {
                stringBuilder.append(address.getAdminArea());
            } else if (address.getMaxAddressLineIndex() >= 0) {
                stringBuilder.append(address.getAddressLine(0));
            }
        }
        this.streetName = stringBuilder.toString();
        // fullAddress is postal code, then locality or sub-locality, then country, each followed
        // by a space except the country; for example "10115", "Berlin" and "Germany" give "10115
        // Berlin Germany".
        stringBuilder = new StringBuilder("");
        if (address != null) {
            this.appendPostalCode(stringBuilder);
            this.appendLocality(stringBuilder, false);
            if (!this.appendCountry(stringBuilder) && address.getMaxAddressLineIndex() > 1) {
                stringBuilder.append(address.getAddressLine(1));
            }
        }
        this.fullAddress = stringBuilder.toString();
        if (address != null) {
            if (address.getPostalCode() != null) {
                address.getPostalCode();
            }
            if (address.getLocality() != null) {
                address.getLocality();
            } else if (address.getCountryName() != null) {
                address.getCountryName();
            } else if (address.getMaxAddressLineIndex() > 1) {
                address.getAddressLine(1);
            }
        }
    }

    /**
     * Copies the latitude and longitude into a new position object; address, streetName and
     * fullAddress stay null, so toString returns null for such an instance.
     */
    public ShpSearchAddress(PeldarexGeoPosition peldarexGeoPosition) {
        this.position = new PeldarexGeoPosition(peldarexGeoPosition.getLatitude(), peldarexGeoPosition.getLongitude());
    }

    private ShpSearchAddress(Parcel parcel) {
        // Reads in the same order writeToParcel writes; readValue matches the type-tagged
        // writeValue used for the Address.
        this.address = (Address)parcel.readValue(Address.class.getClassLoader());
        this.position = (PeldarexGeoPosition)parcel.readParcelable(PeldarexGeoPosition.class.getClassLoader());
        this.streetName = parcel.readString();
        this.fullAddress = parcel.readString();
        boolean bl = parcel.readByte() == 1;
        this.flagged = bl;
    }

    /**
     * Returns whether anything was appended, which lets the constructor fall back to an address
     * line when the country is missing; requires a non-null address.
     */
    public final boolean appendCountry(StringBuilder stringBuilder) {
        if (this.address.getCountryName() == null) return false;
        stringBuilder.append(this.address.getCountryName());
        return true;
    }

    /**
     * Prefers locality over sub-locality; with bl true a locality is followed by ", ", otherwise
     * by a space, and a sub-locality always gets a space. Returns false only when both fields are
     * null.
     */
    public final boolean appendLocality(StringBuilder stringBuilder, boolean bl) {
        if (this.address.getLocality() != null) {
            if (bl) {
                stringBuilder.append(this.address.getLocality());
                stringBuilder.append(", ");
                return true;
            }
            stringBuilder.append(this.address.getLocality());
            stringBuilder.append(" ");
            return true;
        }
        if (this.address.getSubLocality() == null) return false;
        stringBuilder.append(this.address.getSubLocality());
        stringBuilder.append(" ");
        return true;
    }

    /**
     * Appends the postal code and a trailing space, or nothing at all when the code is null.
     */
    public final void appendPostalCode(StringBuilder stringBuilder) {
        if (this.address.getPostalCode() == null) return;
        stringBuilder.append(this.address.getPostalCode());
        stringBuilder.append(" ");
    }

    @Override
    public int compareTo(@NonNull ShpSearchAddress shpSearchAddress) {
        if (this.position == null && shpSearchAddress.position != null) {
            return -1;
        }
        if (this.position != null && shpSearchAddress.position == null) {
            return 1;
        }
        if (this.position == null) return 0;
        int n = Double.compare(this.position.getLatitude(), shpSearchAddress.position.getLatitude());
        if (n != 0) return n;
        return Double.compare(this.position.getLongitude(), shpSearchAddress.position.getLongitude());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Address coordinates win over the stored position; with neither set, the result is latitude
     * 0.0, longitude 0.0.
     */
    public PeldarexGeoPosition toGeoPosition() {
        double latitude = 0.0;
        double longitude = 0.0;
        if (this.address != null) {
            latitude = this.address.getLatitude();
            longitude = this.address.getLongitude();
        } else if (this.position != null) {
            latitude = this.position.getLatitude();
            longitude = this.position.getLongitude();
        }
        return new PeldarexGeoPosition(latitude, longitude);
    }

    @Override
    public String toString() {
        return this.streetName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // Written in the order the Parcel constructor reads; the flag goes out as a byte of 1 or 0
        // and is read back as true only for 1.
        parcel.writeValue(this.address);
        parcel.writeParcelable(this.position, 0);
        parcel.writeString(this.streetName);
        parcel.writeString(this.fullAddress);
        byte by = this.flagged ? (byte)1 : 0;
        parcel.writeByte(by);
    }
}
