package app.util

import android.os.Parcel
import com.peldarex.android.core.common.entity.Account

/**
 * Copies accounts for AccountRepository, so the account it holds and posts shares no mutable
 * embedded object with the one it was given.
 */
object AccountCopier {

    /**
     * A deep copy through the account's own parcel format.
     */
    @JvmStatic
    fun copyOf(account: Account): Account {
        val parcel = Parcel.obtain()
        try {
            account.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Account.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
