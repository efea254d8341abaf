/*
 * Lets a File pass between components as a Parcelable by writing it as a Serializable. Equality
 * and hash both rest on toString, which embeds only the file path, so two wrappers for the same
 * path compare equal.
 */
package com.peldarex.android.feature.photopicker.util

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * Parcelable wrapper around a photo file.
 */
class ShpFileWrapper(val photoFile: File) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return if(other?.javaClass?.isAssignableFrom(javaClass) == true) {
            other.toString() == toString()
        } else other?.javaClass?.isAssignableFrom(String::class.java) == true
                && other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return ("ShpFileWrapper{" +
                "mUri=" + photoFile.path +
                '}')
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Relies on File implementing Serializable. createFromParcel reads it back with
        // readSerializable.
        dest.writeSerializable(photoFile)
    }

    companion object CREATOR: Parcelable.Creator<ShpFileWrapper> {

        override fun createFromParcel(parcel: Parcel): ShpFileWrapper {
            // The non-null cast throws if the parcel entry is null or is not a File.
            val photoFile: File = parcel.readSerializable() as File
            return ShpFileWrapper(photoFile)
        }

        override fun newArray(size: Int): Array<ShpFileWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
