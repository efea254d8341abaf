/*
 * Wraps a File so it can be passed in a Parcel and compared by path. toString builds a string from
 * the file path, hashCode is that string's hash, and equals compares those hashes. The File
 * travels through the Parcel as a Serializable.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class FileWrapper(var photoFile : File) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance or a null argument is never equal.
        if (this::class.java != other?.javaClass) return false

        other as FileWrapper

        if (other.javaClass.isAssignableFrom(FileWrapper::class.java)) {
            // Equality comes down to matching hashes of the toString text, which holds the file
            // path, so two wrappers of the same path are equal.
            if (other.hashCode() == this.hashCode()) {
                return true
            }
        }

        if (other.javaClass.isAssignableFrom(String::class.java)) {
            if (other.hashCode() == this.hashCode()) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return "FileWrapper{uri=${photoFile.path}}"
    }

    companion object CREATOR : Parcelable.Creator<FileWrapper> {
        override fun createFromParcel(parcel: Parcel): FileWrapper {
            // Reads back the object written by writeSerializable and casts it to File.
            return FileWrapper(parcel.readSerializable() as File)
        }

        override fun newArray(size: Int): Array<FileWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(photoFile)
    }
}
