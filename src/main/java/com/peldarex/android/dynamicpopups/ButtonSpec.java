/*
 * Holds one popup button's label, subtitle, text, URL, enabled flag and integer style, and
 * flattens them into a Parcel and back in a fixed field order. On the wire the style is stored as
 * an index into ButtonStyle.values(), with -1 meaning no style, so writeToParcel and the Parcel
 * constructor must change together.
 */
package com.peldarex.android.dynamicpopups;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonSpec implements Parcelable {
    public String label;
    public String subtitle;
    int style;
    public String text;
    public String url;
    public boolean enabled = true;

    public ButtonSpec(int st) {
        this.style = st;
    }

    /**
     * Gives an empty string instead of null, so callers can use the text without a null check.
     */
    public final String getText() {
        return text == null ? "" : text;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Style 0 is written as -1, and any other style as style minus one, which is its index
        // into ButtonStyle.values(). For SECONDARY (2) the value written is 1.
        int v;
        if (this.style == 0) {
            v = -1;
        } else {
            v = this.style - 1;
        }
        dest.writeInt(v);
        // The Parcel constructor reads these in the same order: label, subtitle, text, enabled
        // byte, url.
        dest.writeString(this.label);
        dest.writeString(this.subtitle);
        dest.writeString(this.text);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.url);
    }

    protected ButtonSpec(Parcel in) {
        int _s = in.readInt();
        // Reverses the encoding in writeToParcel: -1 gives back 0, and index 1 gives values()[1],
        // which is 2.
        this.style = _s == -1 ? 0 : ButtonStyle.values()[_s];
        this.label = in.readString();
        this.subtitle = in.readString();
        this.text = in.readString();
        this.enabled = in.readByte() != (byte) 0;
        this.url = in.readString();
    }

    public static final Creator<ButtonSpec> CREATOR = new Creator<ButtonSpec>() {
        public final ButtonSpec createFromParcel(Parcel source) {
            return new ButtonSpec(source);
        }

        public final ButtonSpec[] newArray(int size) {
            return new ButtonSpec[size];
        }
    };

    /**
     * Integer constants for the style field; values() hands out a copy, so callers cannot change
     * the array that the Parcel constructor indexes.
     */
    public static final class ButtonStyle {
        public static final int PRIMARY = 1;
        public static final int SECONDARY = 2;
        private static final int[] VALUES = new int[]{PRIMARY, SECONDARY};

        public static int[] values() {
            return VALUES.clone();
        }

        protected ButtonStyle() {
        }
    }
}
