package com.peldarex.android.photopicker.util

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator
import java.io.File

/**
 * Wrapper type over File object in order to allow serialization for parcelable.
 * @param photoFile File which has to be serialized
 */
class ShpFileWrapper(val photoFile: File) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two wrappers are equal when their toString values match, which follows from having the
     * same file path.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != ShpFileWrapper::class.java) return false

        val wrapper = other as ShpFileWrapper
        if (other.javaClass.isAssignableFrom(ShpFileWrapper::class.java)) return wrapper.toString() == toString()
        return if (other.javaClass.isAssignableFrom(String::class.java)) wrapper.hashCode() == hashCode() else false

    }

    /**
     * Hashes the string "ShpFileWrapper{mUri=<path>}", so only the file path matters.
     */
    override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    override fun toString(): String {
        return "ShpFileWrapper" + "{mUri=" + this.photoFile.path + '}'
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // File implements Serializable, so it is written with Java serialization rather than as a
        // plain string.
        parcel.writeSerializable(photoFile)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShpFileWrapper> = ParcelCreator(2)
    }
}
