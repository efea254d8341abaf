/*
 * Rebuilds wallet, error, login and listing option objects from a Parcel for whichever id the
 * instance was made with. Enum types are stored by constant name and restored with valueOf, which
 * throws for an unknown name. Required strings are read with !!, so a null there throws. Nested
 * optional objects use a 0/1 marker before their fields. createFromParcel and newArray must cover
 * the same ids.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.elisa.core.entity.DeliveryPrice
import com.peldarex.elisa.core.entity.wallet.Balance
import com.peldarex.elisa.core.entity.wallet.BankAccount
import com.peldarex.elisa.core.entity.wallet.BankAccountStatus
import com.peldarex.elisa.core.entity.wallet.InputStyle
import com.peldarex.elisa.core.entity.wallet.WalletBalance
import com.peldarex.elisa.core.entity.wallet.WalletContext
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.error.PeldarexErrorData
import com.peldarex.elisa.core.login.LoginContext
import com.peldarex.elisa.custom.views.PermissionType
import com.peldarex.elisa.listing.buyer_options.SellingOptionAdditionalInformation
import java.math.BigDecimal
import java.util.Currency

/**
 * Shared parcelable creator; [id] selects the class that is read and whose arrays are created.
 * Each branch reads the fields in the order the class's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreators<T>(val id: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (id) {
        // A required string comes first, followed by two amounts stored as serialized BigDecimal
        // values.
        7 -> Balance(
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal
        )
        // The first, second and sixth strings must be non-null and the middle three may be null;
        // the status is stored by its enum name.
        8 -> BankAccount(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            BankAccountStatus.valueOf(parcel.readString()!!)
        )
        9 -> BankAccountStatus.valueOf(parcel.readString()!!)
        10 -> InputStyle.valueOf(parcel.readString()!!)
        // The balance is written inline after a 0/1 marker.
        13 -> WalletBalance(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
        )
        14 -> WalletContext.valueOf(parcel.readString()!!)
        // An int, two enum names and two required strings come before a second int and an optional
        // string. The final 0/1 marker decides whether the error data's fields follow.
        15 -> PeldarexError(
            parcel.readInt(),
            ErrorDisplayMode.valueOf(parcel.readString()!!),
            ErrorKind.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PeldarexErrorData.CREATOR.createFromParcel(parcel)
        )
        16 -> PeldarexErrorData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        17 -> LoginContext.valueOf(parcel.readString()!!)
        18 -> PermissionType.valueOf(parcel.readString()!!)
        // The delivery price is a nested Parcelable and must be present; the last amount may be
        // null, as its nullable cast allows.
        29 -> SellingOptionAdditionalInformation(
            parcel.readParcelable(DeliveryPrice::class.java.classLoader)!!,
            parcel.readSerializable() as Currency,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal?
        )
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as T

    /**
     * Each array is typed to the class the matching branch above creates, so the ids here mirror
     * those in createFromParcel.
     */
    override fun newArray(size: Int): Array<T?> = when (id) {
        7 -> arrayOfNulls<Balance>(size)
        8 -> arrayOfNulls<BankAccount>(size)
        9 -> arrayOfNulls<BankAccountStatus>(size)
        10 -> arrayOfNulls<InputStyle>(size)
        13 -> arrayOfNulls<WalletBalance>(size)
        14 -> arrayOfNulls<WalletContext>(size)
        15 -> arrayOfNulls<PeldarexError>(size)
        16 -> arrayOfNulls<PeldarexErrorData>(size)
        17 -> arrayOfNulls<LoginContext>(size)
        18 -> arrayOfNulls<PermissionType>(size)
        29 -> arrayOfNulls<SellingOptionAdditionalInformation>(size)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as Array<T?>
}
