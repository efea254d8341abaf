/*
 * Turns a click event into one of two actions chosen by kind. Kind 0 copies the item, chat, user,
 * source and seller fields from activity.data into a CancelTransactionalDealData and launches
 * ZalreTraActivity through the activity's resultLauncher, so the outcome comes back to that
 * launcher's callback. Any other kind shows a confirmation dialog whose buttons hand off to
 * listener objects.
 */
package app.help

import android.content.Intent
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import app.callbacks.DialogClickListener
import melvirio.DismissDialogListener
import app.resources10.StringResources
import io.reactivex.rxjava3.functions.Consumer

class HelpArticleClickConsumer(
    view: View?,
    private val activity: HelpArticleWebViewActivity,
    private val kind: Int
) : Consumer<Unit> {
    override fun accept(item: Unit) {
        // Only the exact value 0 takes the launch path; every other value, including negatives,
        // shows the dialog.
        if (kind == 0) {
            val activity = activity
            val data = activity.data
            val dealData =
                CancelTransactionalDealData(
                    data.itemId,
                    data.chatId,
                    data.myId,
                    data.otherUserId,
                    data.source,
                    data.isUserSeller
                )
            val zalreTraIntent = Intent(activity, ZalreTraActivity::class.java)
            // The receiving activity must read the deal data back under this same key.
            zalreTraIntent.putExtra("extra_cancel_deal_data", dealData)
            activity.resultLauncher.launch(zalreTraIntent)
        } else {
            // OK goes to DialogClickListener bound to the activity; Cancel goes to
            // DismissDialogListener.
            val view = MaterialAlertDialogBuilder(activity)
                .setMessage(StringResources.Delete_account_dialog_message)
                .setPositiveButton(StringResources.OK, DialogClickListener(activity, 19))
                .setNegativeButton(StringResources.Cancel, DismissDialogListener(13))
                .create()
            if (view != null) {
                view.show()
            }
        }
    }
}
