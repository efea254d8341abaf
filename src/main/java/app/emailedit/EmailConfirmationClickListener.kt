/*
 * Handles the two buttons of an email confirmation dialog, chosen by mode. Mode 0 dismisses the
 * dialog and opens an edit dialog prefilled with the address typed in the activity. Any other mode
 * dismisses the dialog and asks the server to send a confirmation email, unless the input is empty
 * or a send is already running. The result of the send is dispatched back to the view model.
 */
package app.emailedit

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.compat.IoSchedulerProvider
import app.dispatch.DispatchConsumer
import app.dispatch.ResponseMapper
import com.peldarex.android.login.dialogs.EditEmailAddressDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import login.emailconfirmation.ActionDispatcher
import login.emailconfirmation.OpenEmailAppConsumer

class EmailConfirmationClickListener(
    val presenter: OpenEmailAppConsumer,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, position: Int) {
        when (mode) {
            0-> {
                dialog.dismiss()

                val receiver = presenter
                val activity = receiver.activity
                val email = activity.binding.emailInput.text.toString()
                val editDialog = EditEmailAddressDialog()
                editDialog.arguments = bundleOf("email_address" to email)
                editDialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                val receiver = presenter
                dialog.dismiss()
                val activity = receiver.activity
                val viewModel = activity.viewModel
                val email = receiver.activity.binding.emailInput.text.toString()
                // The activity's mode value must be a non-null Number, or this cast throws.
                val context = (activity.mode.value as Number).toInt()
                // Setting isSending before the request starts makes a second click during the send
                // do nothing.
                if (email.isNotEmpty() && !viewModel.isSending) {
                    viewModel.isSending = true
                    val repository = viewModel.repository
                    // Signup flows report a different confirmation source.
                    val source = if (context != 231 && context != 235) "email" else "email_signup"
                    val map = repository.api.sendConfirmationEmail(email, source).map(ResponseMapper.EMAIL_CONFIRMATION)
                    val single = CompletableFromSingle(map)
                    val scheduler = (viewModel.schedulers as IoSchedulerProvider).io()
                    // The request runs on the I/O scheduler and is observed on the main thread;
                    // completion goes to ActionDispatcher and errors go to DispatchConsumer.
                    val on = CompletableSubscribeOn(single, scheduler)
                    val disposable = CompletableObserveOn(on, AndroidSchedulers.mainThread())
                        .subscribe(ActionDispatcher(viewModel, 0), DispatchConsumer(viewModel, 23))
                    // Kept in the view model's composite, so disposing it cancels a pending
                    // request.
                    viewModel.compositeDisposable.add(disposable)
                }
            }
        }
    }

}
