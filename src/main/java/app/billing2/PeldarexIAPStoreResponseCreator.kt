/*
 * Rebuilds a PeldarexIAPStoreResponse from a parcel and makes arrays of it for the Parcelable
 * framework.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.iap.IAPStore
import com.peldarex.android.feature.iap.PeldarexIAPStoreResponse

class PeldarexIAPStoreResponseCreator: Parcelable.Creator<PeldarexIAPStoreResponse> {
    override fun createFromParcel(par: Parcel): PeldarexIAPStoreResponse {
        // Reads two stores in a fixed order that must match the order in which they were written,
        // using the response class's loader.
        return PeldarexIAPStoreResponse(
            par.readParcelable<IAPStore>(PeldarexIAPStoreResponse::class.java.classLoader),
            par.readParcelable<IAPStore>(PeldarexIAPStoreResponse::class.java.classLoader))
    }
    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<PeldarexIAPStoreResponse?> {
        return arrayOfNulls<PeldarexIAPStoreResponse>(size)
    }
}
