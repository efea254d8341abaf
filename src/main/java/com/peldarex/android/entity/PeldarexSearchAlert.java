/*
 * Holds one search term as a value that can be compared, hashed, serialized and sent through a
 * Parcel. Equality and hash depend on the term alone. The Parcel form is that single string:
 * writeToParcel writes it, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PeldarexSearchAlert implements Serializable, Parcelable {
    private String searchTerm;

    /**
     * Two alerts are equal when the other object has exactly this class and both terms are null or
     * equal strings, so an instance of a subclass never equals an instance of this class.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (getClass() == o.getClass()) {
                PeldarexSearchAlert peldarexSearchAlert = (PeldarexSearchAlert) o;
                String term = this.searchTerm;
                String otherTerm = peldarexSearchAlert.searchTerm;
                if (term == null) {
                    if (otherTerm != null) {
                        equal = false;
                    }
                } else if (!term.equals(otherTerm)) {
                    equal = false;
                }
                return equal;
            }
        }
        return false;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    /**
     * Consistent with equals: equal terms give equal String hashes, and a null term hashes to 0.
     */
    public int hashCode() {
        String term = this.searchTerm;
        return term != null ? term.hashCode() : 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the term; if more fields are added, the Parcel constructor must read them back
     * in this same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.searchTerm);
    }

    public PeldarexSearchAlert(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public PeldarexSearchAlert() {
    }

    public PeldarexSearchAlert(Parcel parcel) {
        this.searchTerm = parcel.readString();
    }

    public static final Creator<PeldarexSearchAlert> CREATOR = new Creator<PeldarexSearchAlert>() {
        public PeldarexSearchAlert createFromParcel(Parcel parcel) {
            return new PeldarexSearchAlert(parcel);
        }

        public PeldarexSearchAlert[] newArray(int size) {
            return new PeldarexSearchAlert[size];
        }
    };
}
