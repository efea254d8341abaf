/*
 * Asks for confirmation before hiding a question or an answer on an item. A click needs login,
 * state 3 and a live host. A Material dialog is then chosen by actionType, with question or answer
 * texts and a "Hide" button. That button gets a ConfirmDialogClickListener with 0 for a question
 * or 1 for an answer, and Cancel gets a DialogClickListener2. The companion helpers let
 * FetchItemCoroutine hide loading and broadcast the reloaded item.
 */
package app.item.question

import account.ItemRepository
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.R
import app.account.SessionManager2
import provider.ActivityProvider as ShpBasicFunctions
import app.callbacks.DialogClickListener2
import auth.BaseLoginClickListener
import app.resources5.MessageBroadcasts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.WeakReference

class RemoveQuestionClickListener(
    activityRef: WeakReference<ShpBasicFunctions>,
    context: WeakReference<*>,
    launcher: ActivityResultLauncher<Intent>?,
    val coroutineScope: LifecycleCoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val repository: ItemRepository,
    accountManager: SessionManager2,
) : BaseLoginClickListener(activityRef, context, launcher, accountManager) {
    /**
     * Chooses which dialog a click shows; the caller sets it.
     */
    var actionType: String? = null
    /**
     * Clicks are ignored unless this is 3, and it starts at 2, so a caller has to set it before
     * the dialog can appear.
     */
    var state = 2

    override fun onClick(v: View?) {
        if (requireLogin(launcher)) return

        if (state != 3) return

        if (activityRef.get() == null) return
        val basicFunctions: ShpBasicFunctions? = activityRef.get()
        // Resources may still be null here, and then each getString call passes null as the
        // dialog's title, message or button text.
        val resources: Resources? = basicFunctions?.getHostActivity()?.resources

        // actionType is matched case-insensitively against "remove_question" and "remove_answer"; any
        // other value, including null, shows no dialog.
        if (actionType.equals("remove_question", ignoreCase = true)) {
            // The weak reference is read again because the host can be collected between reads.
            val localBasicFunctions: ShpBasicFunctions = activityRef.get() ?: return

            // The positive listener gets this listener and 0; the answer branch below passes 1
            // instead.
            MaterialAlertDialogBuilder(localBasicFunctions.getHostActivity())
                .setTitle(resources?.getString(R.string.popup_remove_question_confirmation_title))
                .setMessage(resources?.getString(R.string.popup_remove_question_confirmation_message))
                .setPositiveButton(
                    resources?.getString(R.string.Hide),
                    ConfirmDialogClickListener(this, 0)
                )
                .setNegativeButton(R.string.Cancel, DialogClickListener2(19))
                .show()
        } else if (actionType.equals("remove_answer", ignoreCase = true)) {
            val basicFunctions2: ShpBasicFunctions = activityRef.get() ?: return

            // Same dialog as the question branch, with answer texts, 1 for the positive listener
            // and 20 for the Cancel listener instead of 19.
            MaterialAlertDialogBuilder(basicFunctions2.getHostActivity())
                .setTitle(resources?.getString(R.string.popup_remove_answer_confirmation_title))
                .setMessage(resources?.getString(R.string.popup_remove_answer_confirmation_message))
                .setPositiveButton(
                    resources?.getString(R.string.Hide),
                    ConfirmDialogClickListener(this, 1)
                )
                .setNegativeButton(R.string.Cancel, DialogClickListener2(20))
                .show()
        }
    }

    companion object {
        /**
         * Uses a plain cast to ShpItemActivity?, so a collected host does nothing, but a live host
         * of any other type throws.
         */
        fun refreshItemActivity(listener: RemoveQuestionClickListener) {
            (listener.activityRef.get() as ShpItemActivity?)?.hideLoading()
        }

        /**
         * Sends the refreshed item under "peldarex_item" on the local item-update action, and sends
         * nothing once the host is gone.
         */
        fun broadcastItemUpdate(listener: RemoveQuestionClickListener, item: Item) {
            val basicFunctions = listener.activityRef.get() ?: return
            val context: FragmentActivity = basicFunctions.getHostActivity()
            MessageBroadcasts.sendLocalBroadcast(
                context,
                Intent("com.peldarex.android.peldarexItemUpdate").putExtra("peldarex_item", item)
            )
        }
    }
}
