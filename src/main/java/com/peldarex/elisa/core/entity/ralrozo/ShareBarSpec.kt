/*
 * Pairs optional share options with a title for a share bar and parcels them, writing a presence
 * flag for the options. Equality and hashing cover both fields.
 */
package com.peldarex.elisa.core.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.sharing.ShareOptions

import z5.ParcelCreatorFactory

public class ShareBarSpec : Parcelable {
    public val shareOptions: ShareOptions?
    public val title: String

    public constructor(shareOptions: ShareOptions?, title: String) {
        this.shareOptions = shareOptions
        this.title = title
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int says whether ShareOptions follow: with 0 the title comes next, and with 1
        // the options write themselves inline before the title.
        if (shareOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareOptions.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ShareBarSpec> =
            ParcelCreatorFactory(23) as Parcelable.Creator<ShareBarSpec>
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShareBarSpec) {
            return false
        }
        if (this.shareOptions != other.shareOptions) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Null options hash to 0, so a bar with null options hashes to 31 times 0 plus the title's
        // hash, which is just the title's hash.
        var result = this.shareOptions?.hashCode() ?: 0
        result = 31 * result + this.title.hashCode()
        return result
    }

    public override fun toString(): String =
        "ShareBarSpec(shareOptions=${this.shareOptions}, title=${this.title})"
}
