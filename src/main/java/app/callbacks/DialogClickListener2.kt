package app.callbacks

import android.content.DialogInterface
import com.peldarex.android.account.TermsConditionsActivity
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
     * Every kind ends the dialog and ignores which button was pressed. Branches using !! throw
     * NullPointerException on a null dialog. Kinds 19, 20 and 22 use a safe call and do nothing
     * instead.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val value = TermsConditionsActivity.DEFAULT_FLAG
                dialog!!.dismiss()
            }

            1 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            2 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            3 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            4 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            5 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            6 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            7 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            8 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            9 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            10 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            11 -> {
                val value = DialogActivity.DEFAULT_REQUEST_VALUE
                dialog!!.dismiss()
            }

            12 -> {
                val value = CollectionOnlyView.defaultValue
                dialog!!.dismiss()
            }

            13 -> {
                val value = FacebookFollowingActivity.DEFAULT_FLAG
                dialog!!.dismiss()
            }

            14 -> {
                val value = FollowersActivity.DEFAULT_FLAG
                dialog!!.dismiss()
            }

            15 -> {
                val value = FollowingActivity.DEFAULT_FLAG
                dialog!!.dismiss()
            }

            16 -> {
                val value = DialogDeliveryOptionsActivity.DEFAULT_FLAG
                dialog!!.dismiss()
            }

            17 -> {
                // Kinds 17, 18 and 21 cancel rather than dismiss, so the dialog's cancel listener
                // runs before it closes. The other kinds skip that listener.
                dialog!!.cancel()
            }

            18 -> {
                dialog!!.cancel()
            }

            19 -> {
                // A null dialog is tolerated here, unlike most kinds.
                dialog?.dismiss()
            }

            20 -> {
                dialog?.dismiss()
            }

            21 -> {
                dialog!!.cancel()
            }

            22 -> {
                val value = AccountSettingsActivity.defaultCode
                dialog?.dismiss()
            }

            23 -> {
                val value = SubscriptionActivity.defaultCode
                dialog!!.dismiss()
            }

            24 -> {
                val value = SubscriptionActivity.defaultCode
                dialog!!.dismiss()
            }

            25 -> {
                val value = MainActivity.inboxNavId
                dialog!!.dismiss()
            }

            26 -> {
                val value = MainActivity.inboxNavId
                dialog!!.dismiss()
            }

            // Kinds 27 and 28 behave exactly like the default branch. A new kind without its own
            // branch gets the same result.
            27 -> {
                dialog!!.dismiss()
            }

            28 -> {
                dialog!!.dismiss()
            }

            else -> {
                // Any kind outside 0 to 28, including negatives, falls back to a plain dismiss
                // that needs a non-null dialog.
                dialog!!.dismiss()
            }
        }
    }
}
