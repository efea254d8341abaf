/*
 * Converts a RemoteZalsaLorTransactionResult passed as Any into a ZalsaLorTransactionResult by
 * looking up its status and its transactionStatus through the from functions of
 * ZalsaLorTransactionStatus and ZalsaLorTransactionState.
 */
package app.parcel.switchmap

import app.resources5.Mapper

import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionResult
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionState
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionStatus
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorTransactionResult

class ZalsaLorTransactionResultMapper : Mapper<Any, Any> {
    override fun map(objectToMap: Any): ZalsaLorTransactionResult {
        // Any other argument type throws ClassCastException.
        objectToMap as RemoteZalsaLorTransactionResult

        return ZalsaLorTransactionResult(
            status = ZalsaLorTransactionStatus.from(objectToMap.status),
            transactionStatus = ZalsaLorTransactionState.from(objectToMap.transactionStatus)
        )
    }
}
