/*
 * Lets a signed-in user ask an item's seller a question through a dialog, and records analytics
 * for that action. onClick first defers to requireLogin from the base class. It then replaces any
 * earlier dialog that has the same tag and builds a CustomDialogFragment around an inflated
 * question layout. Finally it attaches text watchers and dismiss and action listeners, and raises
 * the keyboard. This listener instance is handed to the dismiss listener, the dialog action
 * listener and one text watcher, and the message field and counter views are kept on it for them.
 * trackAskQuestion reports the same item facts twice: once as a TrackedEvent and once through the
 * trackAskQuestion helper.
 */
package app.item.question

import account.ItemRepository
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleCoroutineScope
import app.account.SessionManager2
import app.helpers.trackAskQuestion
import provider.ActivityProvider as ShpBasicFunctions
import auth.BaseLoginClickListener
import app.resources10.R
import app.textwatch.TextWatcherAdapter
import analytics.TrackedEvent
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class AskQuestionClickListener2(
    activity: WeakReference<*>,
    activity2: WeakReference<*>,
    resultLauncher: ActivityResultLauncher<Intent>,
    val listener: ShpItemActivity,
    val coroutineScope: LifecycleCoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val repository: ItemRepository,
    val user: User,
    val leadShubiProps: ShubiProps,
    authState: SessionManager2
) : BaseLoginClickListener(activity as WeakReference<ShpBasicFunctions>, activity2, resultLauncher, authState) {

    /**
     * These hold soft references to the current dialog's views. They are cleared when an earlier
     * dialog with the same tag is removed, so views from that dialog are not kept.
     */
    var messageField: SoftReference<EditText>? = null
    var counterView: SoftReference<TextView>? = null
    /**
     * Set only after the dialog transaction has been committed; this file never sets it back to
     * false.
     */
    var dialogShown = false
    var dismissListener: KeyboardHideOnDismissListener? = null

    /**
     * Sends the "ask_q" analytics event for the current item.
     */
    fun trackAskQuestion() {
        // With no bound item, neither event is sent.
        val item = this.item ?: return

        val event = TrackedEvent("ask_q")
        val params = event.params
        params["cat"] = item.firstCategory
        params["item_id"] = item.id
        params["is_new"] = item.isNew.toString()
        // is_buyer is true when the seller's id differs from the current user's id; for example,
        // seller "a1" and user "b2" give "true".
        params["is_buyer"] = (!item.userSeller.id.contentEquals(user.id)).toString()
        // The properties are copied into a new HashMap, so the event's extras are a separate map
        // from the one held by leadShubiProps.
        leadShubiProps.properties?.let { event.extraProperties = HashMap<String, Any?>(it) }
        event.send()

        trackAskQuestion(
            item.firstCategory, item.id, item.isNew,
            !item.userSeller.id.contentEquals(user.id),
            this.leadShubiProps.properties
        )
    }

    override fun onClick(view: View?) {
        // The view is stored before the login check, so it is set even when the click stops at
        // login.
        this.view = view

        // When requireLogin returns true, the click ends here and no dialog is built.
        if (requireLogin(this.launcher)) {
            return
        }

        val activity = (this.activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()
        // If there is no host activity, the click does nothing further.
        if (activity != null) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialogItemAskQuestion")
            // The previous dialog is removed in the same transaction that adds the new one, so
            // after the commit only one fragment carries this tag.
            if (prev != null) {
                messageField?.clear()
                counterView?.clear()
                ft.remove(prev)
            }
            dismissListener = KeyboardHideOnDismissListener(this)
            val dialog = CustomDialogFragment()
            dialog.dismissListener = dismissListener
            // The seller's name is filled into the title; it is null when no item is bound.
            dialog.title =
                activity.getString(
                    R.string.ask_username_,
                    item?.userSeller?.name
                )
            dialog.positiveText = activity.resources.getString(R.string.Send_question)
            dialog.negativeText = activity.resources.getString(R.string.Cancel)
            dialog.clickListener = DialogActionListener(this, 0, dialog, activity)
            val layoutInflater = activity.layoutInflater
            val content = layoutInflater.inflate(
                R.layout.item_question_dialog,
                null
            )
            dialog.customView = content
            val message = content.findViewById<EditText>(
                R.id.detail_item_dialog_question_message
            )
            messageField = SoftReference(message)
            val counter = content.findViewById<TextView>(
                R.id.detail_item_dialog_question_counter
            )
            counterView = SoftReference(counter)
            // Two watchers are attached to the field: one is given the field itself and the other
            // is given this listener.
            message.addTextChangedListener(
                TextWatcherAdapter(message, 22)
            )
            message.addTextChangedListener(
                TextWatcherAdapter(this, 6)
            )
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, but then the dialog is not restored if the activity is recreated.
            ft.add(
                dialog,
                "dialogItemAskQuestion"
            ).commitAllowingStateLoss()
            // Focus is requested after the commit, and the keyboard is shown implicitly for the
            // message field.
            message.requestFocus()
            (activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ).let {
                val imm = it as InputMethodManager
                imm.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT)
            }
            dialogShown = true
        }
    }

}
