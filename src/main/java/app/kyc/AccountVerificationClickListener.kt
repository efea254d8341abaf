/*
 * An RxJava Consumer that, on each Unit event, opens the tier-2 KYC flow from the given activity
 * with a document type chosen by which.
 */
package app.kyc

import android.widget.TextView
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity
import io.reactivex.rxjava3.functions.Consumer

internal class AccountVerificationClickListener(view: TextView?, private val activity: AccountVerificationTypeActivity, private val which: Int) : Consumer<Unit> {
    override fun accept(unused: Unit) {
        // Only 0 selects the passport; every other value, including negatives, falls through to
        // the driver licence.
        when (which) {
            0 -> AccountVerificationTypeActivity.startKycTier2(activity, AccountVerificationType.PASSPORT)
            else -> AccountVerificationTypeActivity.startKycTier2(activity, AccountVerificationType.DRIVER_LICENCE)
        }
    }
}
