/*
 * Parcelable holder that carries one File between components. The File is written to and read from
 * the parcel as a Serializable. toString and hashCode both read the file's path, so they need a
 * non-null file.
 */
package com.peldarex.android.ui.photopicker.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ShpFileWrapper implements Parcelable {
    public static final Parcelable.Creator<ShpFileWrapper> CREATOR = new Parcelable.Creator() {
        public ShpFileWrapper createFromParcel(Parcel in) {
            return new ShpFileWrapper(in);
        }

        public ShpFileWrapper[] newArray(int size) {
            return new ShpFileWrapper[size];
        }
    };
    public File              file;

    public ShpFileWrapper(File file) {
        this.file = null;
        this.file = file;
    }

    private ShpFileWrapper(Parcel in) {
        // This reads back the single Serializable written by writeToParcel.
        this.file       = (File) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.file);
    }

    @Override
    public String toString() {
        return "ShpFileWrapper{mUri=" + this.file.getPath();
    }

    @Override
    public int hashCode() {
        // Two wrappers hash alike when their paths are equal.
        return this.toString().hashCode();
    }

}
