package com.peldarex.android.dynamicpopups;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text input of a popup. Its presence alone is read (PopupSpec.hasTextInput), so it carries no
 * fields and parcels to nothing.
 */
public class TextInputSpec implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public TextInputSpec() {
    }

    protected TextInputSpec(Parcel in) {
    }

    public static final Creator<TextInputSpec> CREATOR = new Creator<TextInputSpec>() {
        public final TextInputSpec createFromParcel(Parcel source) {
            return new TextInputSpec(source);
        }

        public final TextInputSpec[] newArray(int size) {
            return new TextInputSpec[size];
        }
    };
}
