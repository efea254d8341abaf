/*
 * A parcelable value holding a listing's header data: title, status, price, subtitle, active flag,
 * and start and end times. writeToParcel and the Parcel constructor must handle the fields in the
 * same order (title, price, start, subtitle, end, active, status), because a parcel is read back
 * by position. CREATOR rebuilds instances from that stream.
 */
package com.peldarex.elisa.core.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.network.model.ItemInfoProvider;

import org.joda.time.DateTime;

public class ListingInfoHeaderItem
implements Parcelable,
ItemInfoProvider {
    public static final Parcelable.Creator<ListingInfoHeaderItem> CREATOR = new Parcelable.Creator<ListingInfoHeaderItem>(){

        @Override
        public final ListingInfoHeaderItem createFromParcel(Parcel parcel) {
            return new ListingInfoHeaderItem(parcel);
        }

        @Override
        public final ListingInfoHeaderItem[] newArray(int size) {
            return new ListingInfoHeaderItem[size];
        }
    };
    public String title;
    public String status;
    public DateTime startDate;
    public DateTime endDate;
    public double price;
    public String subtitle;
    public boolean isActive;

    public ListingInfoHeaderItem() {
    }

    protected ListingInfoHeaderItem(Parcel parcel) {
        this.title = parcel.readString();
        this.price = parcel.readDouble();
        // Dates travel as epoch milliseconds and are rebuilt as DateTime in the default time zone.
        this.startDate = new DateTime(parcel.readLong());
        this.subtitle = parcel.readString();
        this.endDate = new DateTime(parcel.readLong());
        // The flag is one byte, 1 for true and 0 for false; any non-zero byte reads as true.
        this.isActive = parcel.readByte() != 0;
        this.status = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeDouble(this.price);
        // startDate must be non-null here, unlike endDate below.
        parcel.writeLong(this.startDate.getMillis());
        parcel.writeString(this.subtitle);
        // A missing end date is written as 0 millis
        long endMillis = this.endDate == null ? 0L : this.endDate.getMillis();
        parcel.writeLong(endMillis);
        parcel.writeByte((byte)(this.isActive ? 1 : 0));
        parcel.writeString(this.status);
    }
}
