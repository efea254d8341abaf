/*
 * Parcelable age choice for search filters, holding a number and a display label. Equality and
 * hashing both cover both fields. The parcel form writes and reads age first, then label.
 */
package com.peldarex.android.ui.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PeldarexFilterAge implements Parcelable {

    public int age = 0;
    public String label;

    public PeldarexFilterAge(int age, String label) {
        this.age = age;
        this.label = label;
    }

    /**
     * Two ages are equal when their age and label match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PeldarexFilterAge && ((PeldarexFilterAge) o).age == age && java.util.Objects.equals(((PeldarexFilterAge) o).label, label);
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated string, so equal ages give equal codes. For example, age 18 with
        // label "adult" hashes "18adult", and a null label gives "18null".
        return (age + label).hashCode();
    }

    /** Implement Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.label);
    }

    /**
     * Must read the fields in the order writeToParcel writes them.
     */
    public PeldarexFilterAge(Parcel in) {
        this.age = in.readInt();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<PeldarexFilterAge> CREATOR = new Parcelable.Creator<PeldarexFilterAge>() {
        @Override
        public PeldarexFilterAge createFromParcel(Parcel source) {
            return new PeldarexFilterAge(source);
        }

        @Override
        public PeldarexFilterAge[] newArray(int size) {
            return new PeldarexFilterAge[size];
        }
    };
}
