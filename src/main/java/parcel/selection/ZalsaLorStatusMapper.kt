/*
 * Maps a zalsaLor transaction result to its transaction status. As a predicate, it accepts only
 * results whose status is not PENDING, so a filter using it drops pending results. The companion
 * holds two separate instances of this class, one for each role. Any input that is not a
 * ZalsaLorTransactionResult fails the cast.
 */
package parcel.selection

import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionResult
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionStatus
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ZalsaLorStatusMapper : Function<Any,Any>, Predicate<Any> {

    override fun apply(t: Any): Any {
        val transactionResult = t as ZalsaLorTransactionResult
        return transactionResult.transactionStatus
    }

    override fun test(t: Any): Boolean {
        val transactionResult = t as ZalsaLorTransactionResult
        return transactionResult.status != ZalsaLorTransactionStatus.PENDING
    }

    companion object {
        val statusMapper = ZalsaLorStatusMapper()


        val pendingFilter = ZalsaLorStatusMapper()
    }
}
