package parcelcreators

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.account.UserSignupData

/**
 * Parcelable creator for the sign-up data; [type] 10 reads UserSignupData in the order its
 * writeToParcel writes it.
 */
class ParcelCreator<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        10 -> UserSignupData(
            email = parcel.readString(),
            password = parcel.readString(),
            firstName = parcel.readString(),
            lastName = parcel.readString(),
            // A 0 flag alone means no consent was given either way.
            userConsent = if (parcel.readInt() == 0) null else parcel.readInt() == 1,
            profilePicPath = parcel.readString(),
            fbToken = parcel.readString(),
            googleAccessToken = parcel.readString(),
            googleServerToken = parcel.readString(),
            appleAccessToken = parcel.readString()
        )
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        10 -> arrayOfNulls<UserSignupData>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
