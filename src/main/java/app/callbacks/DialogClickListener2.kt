/*
 * Answers a click on a dialog by closing the dialog, with kind choosing how it closes. Kinds 17,
 * 18 and 21 cancel the dialog. Kinds 19, 20 and 22 dismiss it only when it is non-null. Every
 * other kind, including unlisted and negative ones, dismisses it through a non-null assertion. The
 * which argument is never read, so every button or item of a dialog wired to one instance behaves
 * the same.
 */
package app.callbacks

import android.content.DialogInterface
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import com.peldarex.android.feature.listing.ui.CollectionOnlyView
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity
import com.peldarex.android.ui.tab.MainActivity

// One listener class shared by several dialogs; kind selects which dialog's callback runs.
class DialogClickListener2(val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Each asserting branch throws NullPointerException if the platform passes a null dialog. Only
     * kinds 19, 20 and 22 tolerate null.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                dialog!!.dismiss()
            }

            1 -> {
                dialog!!.dismiss()
            }

            2 -> {
                dialog!!.dismiss()
            }

            3 -> {
                dialog!!.dismiss()
            }

            4 -> {
                dialog!!.dismiss()
            }

            5 -> {
                dialog!!.dismiss()
            }

            6 -> {
                dialog!!.dismiss()
            }

            7 -> {
                dialog!!.dismiss()
            }

            8 -> {
                dialog!!.dismiss()
            }

            9 -> {
                dialog!!.dismiss()
            }

            10 -> {
                dialog!!.dismiss()
            }

            11 -> {
                dialog!!.dismiss()
            }

            12 -> {
                dialog!!.dismiss()
            }

            13 -> {
                dialog!!.dismiss()
            }

            14 -> {
                dialog!!.dismiss()
            }

            15 -> {
                dialog!!.dismiss()
            }

            16 -> {
                dialog!!.dismiss()
            }

            // Unlike dismiss, cancel also notifies the dialog's cancel listener as it closes, so
            // kinds 17, 18 and 21 report the click as a cancellation.
            17 -> {
                dialog!!.cancel()
            }

            18 -> {
                dialog!!.cancel()
            }

            // The safe call turns a null dialog into a no-op instead of a crash.
            19 -> {
                dialog?.dismiss()
            }

            20 -> {
                dialog?.dismiss()
            }

            21 -> {
                dialog!!.cancel()
            }

            22 -> {
                dialog?.dismiss()
            }

            23 -> {
                dialog!!.dismiss()
            }

            24 -> {
                dialog!!.dismiss()
            }

            25 -> {
                dialog!!.dismiss()
            }

            26 -> {
                dialog!!.dismiss()
            }

            27 -> {
                dialog!!.dismiss()
            }

            28 -> {
                dialog!!.dismiss()
            }

            else -> {
                dialog!!.dismiss()
            }
        }
    }
}
