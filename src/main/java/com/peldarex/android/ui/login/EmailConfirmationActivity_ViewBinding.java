/*
 * Binds the e-mail confirmation screen's header, resend text and SMS-verification text to the
 * activity. Taps on the resend text go to onReceiveEmailAgainClick, and taps on the SMS text go to
 * onStartSmsVerificationClick. Both clickable views are also kept here so unbind can detach their
 * listeners after the activity's fields are cleared. unbind may run once; a second call throws.
 */
package com.peldarex.android.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class EmailConfirmationActivity_ViewBinding implements Unbinder {
    private EmailConfirmationActivity target;
    private View receiveEmailAgainButton;
    private View gotoSmsVerificationButton;

    @UiThread
    public EmailConfirmationActivity_ViewBinding(EmailConfirmationActivity emailConfirmationActivity) {
        // Searches the whole window's decor view for the ids.
        this(emailConfirmationActivity, emailConfirmationActivity.getWindow().getDecorView());
    }

    @UiThread
    public EmailConfirmationActivity_ViewBinding(final EmailConfirmationActivity emailConfirmationActivity, View view) {
        this.target = emailConfirmationActivity;
        emailConfirmationActivity.emailConfirmationMessageLineView = Utils.findRequiredViewAsType(view, R.id.email_confirmation_header, "field 'emailConfirmationMessageLineView'", TextView.class);
        // The description names both the field and the click method, so an error for a missing
        // view reports both.
        View findRequiredView = Utils.findRequiredView(view, R.id.email_confirmation_receive_again_button, "field 'receiveEmailAgainText' and method 'onReceiveEmailAgainClick'");
        // castView checks that the found view is a TextView before it is stored in the field.
        emailConfirmationActivity.receiveEmailAgainText = Utils.castView(findRequiredView, R.id.email_confirmation_receive_again_button, "field 'receiveEmailAgainText'", TextView.class);
        this.receiveEmailAgainButton = findRequiredView;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one is
        // handled, on top of the activity's own resendInProgress guard.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emailConfirmationActivity.onReceiveEmailAgainClick();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.email_confirmation_goto_sms_verification, "field 'gotoSmsVerification' and method 'onStartSmsVerificationClick'");
        emailConfirmationActivity.gotoSmsVerification = Utils.castView(findRequiredView2, R.id.email_confirmation_goto_sms_verification, "field 'gotoSmsVerification'", TextView.class);
        this.gotoSmsVerificationButton = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emailConfirmationActivity.onStartSmsVerificationClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailConfirmationActivity emailConfirmationActivity = this.target;
        if (emailConfirmationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        emailConfirmationActivity.emailConfirmationMessageLineView = null;
        emailConfirmationActivity.receiveEmailAgainText = null;
        emailConfirmationActivity.gotoSmsVerification = null;
        // Listeners are removed through the stored views because the activity's fields were just
        // set to null.
        this.receiveEmailAgainButton.setOnClickListener(null);
        this.receiveEmailAgainButton = null;
        this.gotoSmsVerificationButton.setOnClickListener(null);
        this.gotoSmsVerificationButton = null;
    }
}
