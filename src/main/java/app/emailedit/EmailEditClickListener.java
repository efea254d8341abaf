/*
 * Button handler for the edit-email dialog, with behaviour picked by the action code given at
 * construction. Action 0 reads the text from the dialog's form input. If the dialog, the input
 * view and the listener all exist, it launches resendEmailCoroutine with that address in the view
 * model's scope. The dialog is dismissed in every case. Any other action code only dismisses the
 * dialog.
 */
package app.emailedit;

import login.emailconfirmation.EmailConfirmationViewModel;
import login.emailconfirmation.ResendEmailCoroutineKt;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.peldarex.android.core.customviews.FormInputView;
import com.peldarex.android.login.EmailConfirmationActivity;
import com.peldarex.android.login.dialogs.EditEmailAddressDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.resources10.ViewIds;

public final class EmailEditClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EditEmailAddressDialog editDialog;

    public EmailEditClickListener(EditEmailAddressDialog editEmailAddressDialog, int action) {
        this.action = action;
        this.editDialog = editEmailAddressDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                {
                    // Submit the entered address, then close the dialog
                    EditEmailAddressDialog editEmailAddressDialog = this.editDialog;
                    Dialog dialog = editEmailAddressDialog.getDialog();
                    if (dialog != null) {
                        // The form input is looked up by id inside the live dialog. If the dialog
                        // or the view is missing, the resend is skipped but the dialog is still
                        // dismissed below.
                        FormInputView formInputView = (FormInputView) dialog.findViewById(ViewIds.formInput);
                        if (formInputView != null) {
                            // String.valueOf(Object) yields the text "null" when getText returns
                            // null, so email is never a null reference.
                            String email = String.valueOf(formInputView.getBinding().valueEditText.getText());
                            EmailEditListener emailEditListener = editEmailAddressDialog.listener;
                            if (emailEditListener != null) {
                                // The listener is cast to EmailConfirmationActivity, so any other
                                // implementation would throw ClassCastException here.
                                EmailConfirmationViewModel emailConfirmationViewModel = ((EmailConfirmationActivity) emailEditListener).getViewModel();
                                // The coroutine runs in viewModelScope rather than the dialog's
                                // lifetime, so dismissing the dialog does not cancel it; clearing
                                // the view model does.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(emailConfirmationViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResendEmailCoroutineKt.resendEmailCoroutine(emailConfirmationViewModel, email, continuation));
                            }
                        }
                    }
                    // Dismissal follows the launch, so the resend request is already queued when
                    // the dialog closes.
                    editEmailAddressDialog.dismiss();
                    return;
                }
            default:
                this.editDialog.dismiss();
                return;
        }
    }
}
