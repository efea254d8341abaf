/*
 * Holds a latitude and longitude pair, built from coordinates, from an Android Location, or as an
 * invalid placeholder, and carries it through a Parcel as two doubles. The placeholder keeps the
 * default value 30000.0 in both fields, which lies outside the ranges isValid accepts, so callers
 * can tell real positions from missing ones.
 */
package com.peldarex.android.entity;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

public class PeldarexGeoPosition implements Parcelable {
    public static final Creator<PeldarexGeoPosition> CREATOR = new Creator<PeldarexGeoPosition>() {
        public PeldarexGeoPosition createFromParcel(Parcel source) {
            return new PeldarexGeoPosition(source);
        }

        public PeldarexGeoPosition[] newArray(int size) {
            return new PeldarexGeoPosition[size];
        }
    };
    private static final int SOME_INVALID_VALUE = 30000;
    /**
     * Both defaults lie outside -90..90 and -180..180; only the private constructor leaves them in
     * place.
     */
    private double latitude = 30000.0d;
    private double longitude = 30000.0d;

    private PeldarexGeoPosition() {
    }

    public PeldarexGeoPosition(double pLatitude, double pLongitude) {
        this.latitude = pLatitude;
        this.longitude = pLongitude;
    }

    protected PeldarexGeoPosition(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * For use wherever a position is needed but none is known; isValid on the result is false.
     */
    @NonNull
    public static PeldarexGeoPosition newWithInvalidPosition() {
        return new PeldarexGeoPosition();
    }

    @NonNull
    public static PeldarexGeoPosition fromAndroidLocation(Location pLocation) {
        // A null Location gives the invalid placeholder rather than null, so the NonNull promise
        // holds.
        return pLocation == null ? newWithInvalidPosition() : new PeldarexGeoPosition(pLocation.getLatitude(), pLocation.getLongitude());
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * The bounds are inclusive, so the poles and the ±180 meridian count as valid; NaN fails every
     * comparison and so is invalid.
     */
    public boolean isValid() {
        return this.latitude >= -90.0d && this.latitude <= 90.0d && this.longitude >= -180.0d && this.longitude <= 180.0d;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PeldarexGeoPosition that = (PeldarexGeoPosition) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // bit-based hashCode.
        if (Double.compare(that.latitude, this.latitude) != 0) {
            return false;
        }
        if (Double.compare(that.longitude, this.longitude) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long temp;
        int result1;
        // Folds each double's 64 bits into 32 by XORing the high and low halves, as
        // Double.hashCode does, then combines latitude and longitude with the factor 31.
        long temp2 = Double.doubleToLongBits(this.latitude);
        int result = (int) (temp2 ^ (temp2 >>> 32));
        temp = Double.doubleToLongBits(this.longitude);
        result1 = (result * 31) + ((int) (temp ^ (temp >>> 32)));
        return result1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Latitude first, then longitude, the same order the Parcel constructor reads them.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }
}
