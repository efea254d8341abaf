/*
 * Carries an item id and three int counters (position, count, total) between Android components
 * through a Parcel. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, and CREATOR lets the framework rebuild instances and arrays from that stream.
 */
package com.peldarex.android.ui.myshpocktab.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchlistInfoParcel implements Parcelable {
    public final String itemId;

    public int count = -1;

    public int position = -1;

    public int total = -1;

    //region Parcelable implementation
    public static final Creator<WatchlistInfoParcel> CREATOR = new Creator<WatchlistInfoParcel>() {
        @Override
        public final WatchlistInfoParcel createFromParcel(Parcel source) {
            return new WatchlistInfoParcel(source);
        }

        @Override
        public final WatchlistInfoParcel[] newArray(int size) {
            return new WatchlistInfoParcel[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.itemId);
        dest.writeInt(this.position);
        dest.writeInt(this.count);
        dest.writeInt(this.total);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: id, position, count, total.
     * Since the last three are all ints, swapping any two reads would give no error and would
     * silently mix up their values.
     */
    public WatchlistInfoParcel(Parcel in) {
        this.itemId = (String) in.readValue(String.class.getClassLoader());
        this.position = in.readInt();
        this.count = in.readInt();
        this.total = in.readInt();
    }

    /**
     * The counters keep their initial -1 until the caller assigns them.
     */
    public WatchlistInfoParcel(String yourItemId) {
        this.itemId = yourItemId;
    }

    //endregion

}
