/*
 * Shows a confirmation screen for an e-mail address passed in the intent and lets the user request
 * the mail again or switch to SMS verification. The screen closes on a local broadcast reporting
 * the first successful e-mail verification. It also closes when the injected account shows no
 * pending validation and no required verification. Resend taps are guarded by resendInProgress,
 * which EmailConfirmationActivity$2 and this activity's onShow clear again. In the signup flow,
 * leaving by back or home first opens the profile picture screen.
 */
package com.peldarex.android.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolts.a_2$1;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.TrackedEvent;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.injection.Injector;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.DeviceUtils;
import com.peldarex.elisa.core.entity.Account;
import com.peldarex.android.profilepicture.ProfilePictureActivity;

import javax.inject.Inject;

public class EmailConfirmationActivity extends AppCompatActivity implements DialogInterface.OnShowListener {
    @Inject
    public LiveData<Account> accountLiveData;
    /**
     * Read from the intent with a default of 235 and passed through AppUtils.mapErrorCode with
     * each resend request.
     */
    private int errorCode;
    @BindView(R.id.email_confirmation_header)
    TextView emailConfirmationMessageLineView;
    @BindView(R.id.email_confirmation_goto_sms_verification)
    TextView gotoSmsVerification;
    @BindView(R.id.email_confirmation_receive_again_button)
    TextView receiveEmailAgainText;
    /**
     * Set on an accepted resend tap and cleared once the result is shown; while it is true,
     * further taps are ignored.
     */
    volatile boolean resendInProgress = false;
    /**
     * Stays empty when the intent carries no address, and then no resend request is sent.
     */
    private String userEmail = "";
    /**
     * Registered in onCreate and unregistered in onDestroy; any matching broadcast simply closes
     * the screen.
     */
    private BroadcastReceiver verificationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            EmailConfirmationActivity.this.finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        a_2$1.a(this);
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setContentView(R.layout.activity_email_confirmation);
        // Binding must follow setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter("com.peldarex.android.INITIAL_EMAIL_VERIFICATION_SUCCESSFUL");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.verificationReceiver, intentFilter);
        this.errorCode = getIntent().getIntExtra("errorCode", 235);
        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_USER_EMAIL")) {
            this.userEmail = intent.getStringExtra("EXTRA_USER_EMAIL");
        }
        // The address is inserted into the message template before HTML parsing, so it appears
        // inside the formatted text.
        String emailConfirmationMessage = String.format(getString(R.string.email_confirmation_message), new Object[]{this.userEmail});
        // Newer platform versions take the flags argument; older ones have only the
        // single-argument form.
        if (DeviceUtils.isNougatOrLater()) {
            this.emailConfirmationMessageLineView.setText(Html.fromHtml(emailConfirmationMessage, 63));
        } else {
            this.emailConfirmationMessageLineView.setText(Html.fromHtml(emailConfirmationMessage));
        }
        if (DeviceUtils.isNougatOrLater()) {
            this.receiveEmailAgainText.setText(Html.fromHtml(getString(R.string.receive_email_again), 63));
        } else {
            this.receiveEmailAgainText.setText(Html.fromHtml(getString(R.string.receive_email_again)));
        }
        if (DeviceUtils.isNougatOrLater()) {
            this.gotoSmsVerification.setText(Html.fromHtml(getString(R.string.go_to_sms_verification), 63));
        } else {
            this.gotoSmsVerification.setText(Html.fromHtml(getString(R.string.go_to_sms_verification)));
        }
        // Stores the signup-flow flag in app preferences, as false when the intent lacks it.
        AppUtils.saveBoolean(this, "extra-is-signup-flow", getIntent().getBooleanExtra("extra-is-signup-flow", false));
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        this.accountLiveData.observe(this, account -> finishIfAccountVerified(account));
    }

    private void finishIfAccountVerified(Account account) {
        // A null account leaves the screen open.
        if (account != null) {
            boolean hasPendingValidation = account.pendingValidations.emailPending || account.pendingValidations.phonePending;
            boolean verificationRequired = true;
            if (!account.verificationRequired) {
                verificationRequired = false;
            }
            // Example: emailPending, phonePending and verificationRequired all false, with no
            // ignore extra, finishes the screen; if any one of these is true, the screen stays
            // open.
            if (hasPendingValidation || verificationRequired || getIntent().getBooleanExtra("extra-ignore-account-data", false)) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.no_move_animation, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.verificationReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (getIntent().getBooleanExtra("extra-is-signup-flow", false)) {
            openProfilePictureScreen();
        }
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the home button: in the signup flow the profile picture screen opens
        // before this one closes.
        if (getIntent().getBooleanExtra("extra-is-signup-flow", false)) {
            openProfilePictureScreen();
        }
        finish();
    }

    private void openProfilePictureScreen() {
        Intent profilePictureIntent = new Intent(this, ProfilePictureActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result this activity was asked for on to the
        // profile picture screen.
        profilePictureIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(profilePictureIntent, ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Showing either resend result dialog makes the resend button usable again.
        this.resendInProgress = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("EXTRA_USER_EMAIL", this.userEmail);
        }
    }

    public static Intent createIntent(Context context, boolean isSignupFlow, String email) {
        Intent intent = new Intent(context, EmailConfirmationActivity.class);
        intent.putExtra("extra-is-signup-flow", isSignupFlow);
        intent.putExtra("EXTRA_USER_EMAIL", email);
        if (isSignupFlow) {
            // In the signup flow, the starting activity hands its own result target on to this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        return intent;
    }

    @OnClick(R.id.email_confirmation_receive_again_button)
    void onReceiveEmailAgainClick() {
        // Taps while a resend is pending are ignored, and the event is tracked only for accepted
        // taps.
        if (!this.resendInProgress) {
            this.resendInProgress = true;
            TrackedEvent trackingEvent = new TrackedEvent("email_resend");
            trackingEvent.send();
            if (!TextUtils.isEmpty(this.userEmail)) {
                PeldarexApplication.getApiClient().resendConfirmationEmail(this.userEmail, AppUtils.mapErrorCode(this.errorCode), new EmailConfirmationActivity$2(this));
            }
        }
    }

    @OnClick(R.id.email_confirmation_goto_sms_verification)
    void onStartSmsVerificationClick() {
        TrackedEvent trackingEvent = new TrackedEvent("ev_sms_tap");
        trackingEvent.send();
        Bundle options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, R.anim.no_move_animation).toBundle();
        boolean isInSignupProcesses = getIntent().getBooleanExtra("extra-is-signup-flow", false);
        // The SMS screen inherits the signup-flow flag, and this screen closes after starting it.
        Intent intent = SMSVerificationRequestActivity.createIntent(this, isInSignupProcesses);
        startActivity(intent, options);
        finish();
    }
}
