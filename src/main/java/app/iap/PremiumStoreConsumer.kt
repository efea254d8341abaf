/*
 * Result callback by kind: kind 0 stores the received PremiumStore on the view model, and any
 * other kind treats the value as a Throwable and posts its errors.
 */
package app.iap

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.iap.PremiumStore
import io.reactivex.rxjava3.functions.Consumer

class PremiumStoreConsumer(val viewModel: IapViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(error: Any) {
        when (kind) {
            0 -> {
                val premiumStore = error as PremiumStore
                viewModel.premiumStore = premiumStore
            }

            else -> {
                viewModel.postErrors(CommonUtils.getErrors(error as Throwable))
            }
        }
    }
}
