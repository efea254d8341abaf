/*
 * Carries the share options and caption text for a popup's share bar through a Parcel, writing the
 * options first and the text second, the same order in which the Parcel constructor reads them.
 */
package com.peldarex.android.dynamicpopups;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.sharing.ShareOptions;

public class ShareBarSpec implements Parcelable {
    public ShareOptions shareOptions;
    public String text;

    /**
     * Returns an empty string when no text is set.
     */
    public final String getText() {
        return this.text == null ? "" : this.text;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shareOptions, flags);
        dest.writeString(this.text);
    }

    public ShareBarSpec() {
    }

    protected ShareBarSpec(Parcel in) {
        // Reads back whatever writeParcelable stored, so a share bar written without options comes
        // back with null options.
        this.shareOptions = (ShareOptions) in.readParcelable(ShareOptions.class.getClassLoader());
        this.text = in.readString();
    }

    public static final Creator<ShareBarSpec> CREATOR = new Creator<ShareBarSpec>() {
        public final ShareBarSpec createFromParcel(Parcel source) {
            return new ShareBarSpec(source);
        }

        public final ShareBarSpec[] newArray(int size) {
            return new ShareBarSpec[size];
        }
    };
}
