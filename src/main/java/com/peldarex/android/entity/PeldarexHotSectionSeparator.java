/*
 * Models a discover-list item of type 7 that carries a sorting, a distance string and a unit
 * string, and it is parcelable through CREATOR. writeToParcel writes the parent's fields, then
 * sorting, distance and unit. The Parcel constructor reads them back in that same order, so the
 * two must change together. The getters never return null: a missing string comes back empty, and
 * a missing sorting comes back as a new empty PeldarexSorting.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.ui.search.entity.PeldarexSorting;

public class PeldarexHotSectionSeparator extends PeldarexDiscoverItem {
    public static final Parcelable.Creator<PeldarexHotSectionSeparator> CREATOR = new Parcelable.Creator<PeldarexHotSectionSeparator>() {
        @Override
        public final PeldarexHotSectionSeparator createFromParcel(Parcel parcel) {
            return new PeldarexHotSectionSeparator(parcel);
        }

        @Override
        public final PeldarexHotSectionSeparator[] newArray(int size) {
            return new PeldarexHotSectionSeparator[size];
        }
    };
    private String distance;
    private PeldarexSorting sorting;
    private String unit;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getType() {
        // Every separator reports the same fixed type code, 7, whatever its content.
        return 7;
    }

    public PeldarexHotSectionSeparator(PeldarexSorting peldarexSorting, String distance, String unit) {
        this.sorting = peldarexSorting;
        this.distance = distance;
        this.unit = unit;
    }

    public String getDistance() {
        String distance = this.distance;
        return distance == null ? "" : distance;
    }

    public String getUnit() {
        String unit = this.unit;
        return unit == null ? "" : unit;
    }

    public PeldarexSorting getSorting() {
        PeldarexSorting peldarexSorting = this.sorting;
        // Each call without a stored sorting builds a new PeldarexSorting from two empty strings,
        // so callers never share that default object.
        return peldarexSorting == null ? new PeldarexSorting("", "") : peldarexSorting;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // A null sorting is written as null and read back as null by the Parcel constructor, which
        // the getter then replaces with the empty default.
        parcel.writeParcelable(this.sorting, 0);
        parcel.writeString(this.distance);
        parcel.writeString(this.unit);
    }

    protected PeldarexHotSectionSeparator(Parcel parcel) {
        super(parcel);
        // Uses this class's loader so the PeldarexSorting parcelable can be created when
        // unparcelling.
        this.sorting = (PeldarexSorting) parcel.readParcelable(getClass().getClassLoader());
        this.distance = parcel.readString();
        this.unit = parcel.readString();
    }
}
