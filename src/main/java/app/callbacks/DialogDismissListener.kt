/*
 * Reacts to a dialog closing by running one action chosen by kind, after casting target to the
 * type that action needs. Kinds 0 to 2 finish the activity passed as target. Kind 3 hands target
 * and the dialog to nextFloat.a. Kind 4 writes a debug log line and then calls launch on the
 * fragment's i with an array holding only the WRITE_EXTERNAL_STORAGE permission name. Every other
 * kind calls target as a no-argument function. A target of the wrong type for its kind throws
 * ClassCastException when the dialog is dismissed, not when the listener is built.
 */
package app.callbacks

import android.content.DialogInterface
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger
import com.adyen.checkout.dropin.internal.ui.ActionComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.threeds2.internal.nextFloat
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity

class DialogDismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                (target as TermsConditionsActivity).finish()
            }

            1 -> {
                (target as PayPalCheckoutActivity).finish()
            }

            2 -> {
                (target as RestrictedAccountEmailActivity).finish()
            }

            3 -> {
                nextFloat.a(target as nextFloat, dialog)
            }

            4 -> {
                val fragment = target as ActionComponentDialogFragment
                val companion = ActionComponentDialogFragment.Companion
                val level = AdyenLogLevel.DEBUG
                val loggerCompanion = AdyenLogger.Companion
                // Debug log with a tag derived from the fragment's class name
                if (AdyenLogger.logger.shouldLog(level)) {
                    val className = ActionComponentDialogFragment::class.java.name
                    val namePart = className.substringBefore('$')
                    // The class name here has no '$' and ends in ActionComponentDialogFragment, so
                    // the tag is CO.ActionComponentDialogFragment. A name without any '.' is kept
                    // whole. An empty short name falls back to the full class name.
                    val shortName = namePart.substringAfterLast('.', namePart)
                    val tag = "CO." + (if (shortName.length != 0) shortName.removeSuffix("Kt") else className)
                    AdyenLogger.logger.log(level, tag, "Permission android.permission.WRITE_EXTERNAL_STORAGE requested", null)
                }
                fragment.i.launch(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
            }

            else -> {
                // Every kind above 4, and any negative kind, expects target to be a no-argument
                // function.
                (target as Function0<*>).invoke()
            }
        }
    }
}
