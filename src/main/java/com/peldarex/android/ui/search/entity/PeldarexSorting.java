/*
 * Parcelable sort choice made of a key and a direction, either of which may be null. getKey turns
 * a null key into an empty string for callers. equals, hashCode and the parcel form use the raw
 * fields, so a null key and an empty key are not equal.
 */
package com.peldarex.android.ui.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PeldarexSorting implements Parcelable {

    public String key;
    public String direction;

    public PeldarexSorting(String key, String direction) {
        this.key = key;
        this.direction = direction;
    }

    @NonNull
    public String getKey() {
        return key == null ? "" : key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PeldarexSorting that = (PeldarexSorting) o;

        if (key != null ? !key.equals(that.key) : that.key != null)
            return false;
        return direction != null ? direction.equals(that.direction) : that.direction == null;

    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual multiplier of 31; with both fields null the
        // result is 0, which agrees with equals treating two all-null sortings as equal.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (direction != null ? direction.hashCode() : 0);
        return result;
    }


    /** Implement Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.direction);
    }

    /**
     * Reads key then direction, mirroring writeToParcel; readString gives back null where null was
     * written.
     */
    public PeldarexSorting(Parcel in) {
        this.key = in.readString();
        this.direction = in.readString();
    }

    public static final Parcelable.Creator<PeldarexSorting> CREATOR = new Parcelable.Creator<PeldarexSorting>() {
        @Override
        public PeldarexSorting createFromParcel(Parcel source) {
            return new PeldarexSorting(source);
        }

        @Override
        public PeldarexSorting[] newArray(int size) {
            return new PeldarexSorting[size];
        }
    };
}
