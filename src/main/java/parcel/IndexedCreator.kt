package parcel

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.account.SignUpResponse
import com.peldarex.elisa.account.SignUpType
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.UiDict

/**
 * Parcelable creator shared by the sign-up classes; [type] selects the class that is read (8
 * SignUpResponse, 9 SignUpType), in the order its writeToParcel writes it.
 */
class IndexedCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        8 -> SignUpResponse(
            parcel.readInt() == 1,
            parcel.createStringArrayList(),
            parcel.readParcelable(Account::class.java.classLoader),
            parcel.readParcelable(UiDict::class.java.classLoader)
        )
        9 -> SignUpType.valueOf(parcel.readString().orEmpty())
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        8 -> arrayOfNulls<SignUpResponse>(size)
        9 -> arrayOfNulls<SignUpType>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<Any?>
}
