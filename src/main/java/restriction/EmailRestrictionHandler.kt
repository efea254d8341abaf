/*
 * Maps each kind to one screen callback. Kind 0 renders submission states on the button, dialog
 * and form. Kind 1 moves focus. Kinds 2 and 3 write view-model text into the form. Kind 4 and
 * every other kind write form text into the view model. Kinds 2 and 3 switch the form's publishing
 * flag off around the write and back on afterwards, so text set here is not published as an email
 * or description change.
 */
package restriction

import android.view.Gravity
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import app.resources5.MessageBroadcasts as MessageUtils
import app.callbacks.DialogClickListener
import app.callbacks.DialogDismissListener
import state.IapStoreState
import app.livedata.events.LoadState
import usersupport.R
import app.compat.ViewUtils2 as ViewUtils

// kind selects which screen callback this instance handles
class EmailRestrictionHandler(val activity: RestrictedAccountEmailActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                // A null state does nothing, and load states other than the three handled below
                // are ignored.
                val it = value as IapStoreState<*>?
                val act = activity
                if (it != null) {
                    when(it.loadState) {
                        LoadState.LOADING -> {
                            act.binding.submitButton.setLoading(true)
                        }
                        // true data shows a centred confirmation dialog, false marks the email
                        // invalid, and null data only stops the loading indicator.
                        LoadState.SUCCESS -> {
                            act.binding.submitButton.setLoading(false)
                            (it.data as Boolean?)?.let { res ->
                                if (res) {
                                    val dialog = MaterialAlertDialogBuilder(act)
                                        .setTitle(act.resources.getString(R.string.email_alert_dialog_title))
                                        .setMessage(act.resources.getString(R.string.email_alert_dialog_message))
                                        .setNegativeButton(R.string.OK, DialogClickListener(act, 13))
                                        .setOnDismissListener(DialogDismissListener(act, 2))
                                        .create()

                                    // The message and title views exist only once the dialog is
                                    // shown, so centring has to follow show(), and a view that is
                                    // not found is skipped.
                                    dialog.show()
                                    dialog.findViewById<TextView>(android.R.id.message)?.apply {
                                        gravity = Gravity.CENTER
                                    }
                                    val title: TextView? = dialog.findViewById(R.id.alertTitle)
                                    title?.apply {
                                        gravity = Gravity.CENTER
                                    }
                                } else {
                                    act.binding.emailForm.setEmailError("Email is not valid")
                                }
                            }
                        }
                        // An error stops the loading indicator and shows a generic message,
                        // leaving the form as it is.
                        LoadState.ERROR -> {
                            act.binding.submitButton.setLoading(false)
                            MessageUtils.showMessage(act, "Something went wrong")
                        }
                    }
                }
            }
            1 -> {
                val it = value as String?
                val act = activity
                // Only the exact string "mail" focuses the email form, and any other value,
                // including null, is ignored.
                if (it == "mail") ViewUtils.focusView(act, act.binding.emailForm)
            }
            2 -> {
                val it = value as CharSequence?
                if (it != null) {
                    // Null text is skipped entirely, so the flag is only toggled when there is
                    // something to write.
                    activity.binding.emailForm.setShouldPublishEmailChanged(false)
                    activity.binding.emailForm.setEmail(it.toString())
                    activity.binding.emailForm.setShouldPublishEmailChanged(true)
                }
            }
            3 -> {
                val it = value as CharSequence?
                if (it != null) {
                    activity.binding.emailForm.setShouldPublishDescriptionChanged(false)
                    activity.binding.emailForm.setDescription(it.toString())
                    activity.binding.emailForm.setShouldPublishDescriptionChanged(true)
                }
            }
            4 -> {
                // Kinds 4 and above cast without a null check, so a null value throws here.
                val it = value as CharSequence
                activity.viewModel.emailField.value = it
            }
            else -> {
                // Every kind not matched above arrives here, for example 5 or -1.
                val it = value as CharSequence
                activity.viewModel.descriptionField.value = it
            }
        }
    }
}
