/*
 * Turns a message of one of four shapes into feedback on the account settings screen. Error lists
 * and plain text become toasts, and a terms URL opens an editable dialog. Each instance is fixed
 * to one kind when it is built, so every invoke takes the same branch. Its (Any?) -> Unit type
 * lets it be passed anywhere a plain observer function is expected.
 */
package app.account.settings

import com.peldarex.android.core.common.error.PeldarexError
import android.annotation.SuppressLint
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.ui.settings.AccountSettingsActivity
import core.R
import app.callbacks.DialogClickListener2
import app.resources.SwitchingDialogClickListener
import app.resources5.MessageBroadcasts
import app.textwatch.TextWatcherAdapter
import app.util.CommonUtils

/**
 * kind sets what msg must be: 0 a List of PeldarexError, 1 a string resource id, 2 a message string,
 * anything else a terms URL string. A mismatched msg throws ClassCastException.
 */
class AccountSettingsCallback(private val activity: AccountSettingsActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(msg: Any?) {
        when (kind) {
            0 -> {
                CommonUtils.showToastErrors(activity, msg as List<PeldarexError>, activity.navigator)
                return
            }
            1 -> {
                // The id is resolved against the activity's resources before the toast, so a value
                // that is not a string resource id fails here.
                val msgText = activity.getString(msg as Int)
                MessageBroadcasts.showMessageToast(activity, msgText)
                return
            }
            2 -> {
                MessageBroadcasts.showMessageToast(activity, msg as String)
                return
            }
            else -> {
                // The view is inflated with no parent because the dialog supplies the container,
                // and the lint check for that is suppressed.
                @SuppressLint("InflateParams") val view = activity.layoutInflater.inflate(R.layout.terms_dialog, null)
                val urlEditText = view.findViewById<EditText>(R.id.url_edittext)
                urlEditText.setText(msg as String)
                urlEditText.addTextChangedListener(TextWatcherAdapter(urlEditText, 22))
                // The OK and Cancel buttons get separate listener objects, and only OK's listener
                // is given the edit text and the activity.
                MaterialAlertDialogBuilder(activity).setTitle(R.string.Terms_and_Conditions)
                    .setPositiveButton(R.string.OK, SwitchingDialogClickListener(6, urlEditText, activity))
                    .setNegativeButton(R.string.Cancel, DialogClickListener2(22)).setView(view).create().show()
                return
            }
        }
    }
}
