/*
 * Receives the outcome of a confirmation e-mail resend and answers with a dialog or a toast, so
 * that the activity's resendInProgress flag is cleared again. Both dialogs report their showing
 * back to the activity, whose onShow clears the flag. The toast path and the silent-error path
 * clear it directly. While the activity is finishing, nothing is shown and the flag is left as it
 * is.
 */
package com.peldarex.android.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.peldarex.android.R;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseListener;

/**
 * Handles the result of resending the confirmation e-mail.
 */
final class EmailConfirmationActivity$2 implements ResponseListener {
    private EmailConfirmationActivity activity;

    EmailConfirmationActivity$2(EmailConfirmationActivity activity) {
        this.activity = activity;
    }

    private static void dismissSentDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast to Boolean: true means the mail was sent, and false is reported as a
        // connection problem.
        Boolean bool = (Boolean) obj;
        if (!this.activity.isFinishing()) {
            if (bool.booleanValue()) {
                AlertDialog sentDialog = new AlertDialog.Builder(this.activity).setTitle(R.string.email_sent).setMessage(R.string.email_verify_wait_message).setCancelable(true).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        EmailConfirmationActivity$2.dismissSentDialog(dialog, which);
                    }
                }).create();
                // The flag is reset only once the dialog is actually shown, so further resend taps
                // stay blocked until then.
                sentDialog.setOnShowListener(this.activity);
                sentDialog.show();
                return;
            }
            Toast.makeText(this.activity, R.string.problem_with_internet_connection, Toast.LENGTH_SHORT).show();
            this.activity.resendInProgress = false;
        }
    }

    private static void dismissErrorDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onError(NetworkError networkError) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (!networkError.silent) {
            // A missing title or message becomes an empty string, so the builder always gets
            // non-null text.
            AlertDialog errorDialog = new AlertDialog.Builder(this.activity).setTitle(networkError.title == null ? "" : networkError.title).setMessage(networkError.message == null ? "" : networkError.message).setCancelable(true).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    EmailConfirmationActivity$2.dismissErrorDialog(dialog, which);
                }
            }).create();
            errorDialog.setOnShowListener(this.activity);
            errorDialog.show();
            return;
        }
        // A silent error shows no dialog, so no onShow call will come, and the flag must be
        // cleared here.
        this.activity.resendInProgress = false;
    }
}
