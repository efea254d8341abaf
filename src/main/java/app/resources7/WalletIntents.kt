/*
 * Builds the Intent that opens WalletActivity. It always puts both booleans as extras, and
 * WalletInitializer's mode 0 reads extra_started_from_kyc back. findNotifications only changes the
 * intent flags and is not stored as an extra.
 */
package app.resources7

import android.content.Intent
import android.content.Context
import androidx.core.os.bundleOf
import com.peldarex.android.feature.wallet.WalletActivity

fun buildIntent(
        context: Context,
        startedFromKyc: Boolean,
        findNotifications: Boolean = false,
        showEmpty: Boolean = false
    ): Intent {
        return Intent(context, WalletActivity::class.java)
            .apply {
                if (startedFromKyc) {
                    // Lets WalletActivity's result pass on to whichever activity started the
                    // caller for a result.
                    addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                }
            }
            .putExtras(
                bundleOf(
                    "extra_started_from_kyc" to startedFromKyc,
                    "extra-show-empty" to showEmpty
                )
            )
            .apply {
                if (findNotifications) {
                    // Plain assignment, so this is applied last and sets the flag field to
                    // CLEAR_TOP alone.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
    }
