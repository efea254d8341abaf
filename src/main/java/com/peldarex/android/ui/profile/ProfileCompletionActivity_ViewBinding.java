/*
 * Connects the profile-completion screen's views to ProfileCompletionActivity by looking up
 * required views, assigning them to the activity's fields and attaching click handlers to six of
 * them. The email, gender and birthday rows all go to onSettingsItemClick, which receives the
 * clicked view so it can tell the rows apart; the Facebook, SMS and Google buttons each call their
 * own method with no argument. Views that only show state, such as labels, checkmarks, the avatar
 * and the progress view, get no listener. unbind nulls every activity field, detaches the six
 * listeners and throws if called a second time.
 */
package com.peldarex.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.userprofile.ProfileCompletionProgressView;

public class ProfileCompletionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as its once-only guard.
     */
    private ProfileCompletionActivity target;
    /**
     * Only the six clickable views are held here, because unbind needs them to detach listeners;
     * views without listeners are reachable only through the activity's fields.
     */
    private View changeEmailView;
    private View changeGenderView;
    private View changeBirthdayView;
    private View verificationButtonFbView;
    private View verificationButtonSmsView;
    private View connectWithGoogleButtonView;

    @UiThread
    public ProfileCompletionActivity_ViewBinding(ProfileCompletionActivity profileCompletionActivity, View view) {
        this.target = profileCompletionActivity;
        // findRequiredViewAsType both looks the view up and checks its type, throwing with the
        // quoted field description if it is missing or of the wrong class.
        profileCompletionActivity.avatarHolder = Utils.findRequiredViewAsType(view, R.id.avatar_holder, "field 'avatarHolder'", ViewGroup.class);
        profileCompletionActivity.avatar = Utils.findRequiredViewAsType(view, R.id.settings_profile_avatar, "field 'avatar'", CircularImageView.class);
        // Stored on the activity as a plain View without a cast, unlike the gender and birthday
        // rows, which are cast to ViewGroup.
        this.changeEmailView = Utils.findRequiredView(view, R.id.settings_change_email, "field 'changeEmail' and method 'onSettingsItemClick'");
        profileCompletionActivity.changeEmail = this.changeEmailView;
        // Passing the clicked view lets the shared handler branch on its id; the debouncing
        // listener drops rapid repeat taps.
        this.changeEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onSettingsItemClick(view);
            }
        });
        profileCompletionActivity.emailText = Utils.findRequiredViewAsType(view, R.id.settings_change_email_text, "field 'emailText'", TextView.class);
        profileCompletionActivity.emailTitle = Utils.findRequiredViewAsType(view, R.id.settings_change_email_title, "field 'emailTitle'", TextView.class);
        this.changeGenderView = Utils.findRequiredView(view, R.id.settings_change_gender, "field 'changeGender' and method 'onSettingsItemClick'");
        // castView fails at bind time if this row in the layout is not a ViewGroup.
        profileCompletionActivity.changeGender = Utils.castView(this.changeGenderView, R.id.settings_change_gender, "field 'changeGender'", ViewGroup.class);
        this.changeGenderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onSettingsItemClick(view);
            }
        });
        profileCompletionActivity.genderText = Utils.findRequiredViewAsType(view, R.id.settings_change_gender_text, "field 'genderText'", TextView.class);
        this.changeBirthdayView = Utils.findRequiredView(view, R.id.settings_change_birthday, "field 'changeBirthday' and method 'onSettingsItemClick'");
        profileCompletionActivity.changeBirthday = Utils.castView(this.changeBirthdayView, R.id.settings_change_birthday, "field 'changeBirthday'", ViewGroup.class);
        this.changeBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onSettingsItemClick(view);
            }
        });
        profileCompletionActivity.birthdayText = Utils.findRequiredViewAsType(view, R.id.settings_change_birthday_text, "field 'birthdayText'", TextView.class);
        profileCompletionActivity.profileCompletionProgressView = Utils.findRequiredViewAsType(view, R.id.activity_profile_completion_progress_view, "field 'profileCompletionProgressView'", ProfileCompletionProgressView.class);
        profileCompletionActivity.profileCompletionTitleTextView = Utils.findRequiredViewAsType(view, R.id.activity_profile_completion_progress_title, "field 'profileCompletionTitleTextView'", TextView.class);
        profileCompletionActivity.profileCompletionSubTitleTextView = Utils.findRequiredViewAsType(view, R.id.activity_profile_completion_progress_sub_title, "field 'profileCompletionSubTitleTextView'", TextView.class);
        // The verification buttons are plain Views; their handlers take no argument because each
        // button has its own method.
        this.verificationButtonFbView = Utils.findRequiredView(view, R.id.connect_with_fb_button, "field 'verificationButtonFb' and method 'onConnectWithFacebookClicked'");
        profileCompletionActivity.verificationButtonFb = this.verificationButtonFbView;
        this.verificationButtonFbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onConnectWithFacebookClicked();
            }
        });
        this.verificationButtonSmsView = Utils.findRequiredView(view, R.id.sms_verification_button, "field 'verificationButtonSms' and method 'onSmsVerificationClicked'");
        profileCompletionActivity.verificationButtonSms = this.verificationButtonSmsView;
        this.verificationButtonSmsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onSmsVerificationClicked();
            }
        });
        // Checkmarks are stored untyped and get no listener, so the activity can only show or hide
        // them.
        profileCompletionActivity.checkmarkFb = Utils.findRequiredView(view, R.id.fb_checkmark, "field 'checkmarkFb'");
        profileCompletionActivity.checkmarkSms = Utils.findRequiredView(view, R.id.sms_checkmark, "field 'checkmarkSms'");
        profileCompletionActivity.checkmarkGoogle = Utils.findRequiredView(view, R.id.google_checkmark, "field 'checkmarkGoogle'");
        profileCompletionActivity.textViewFb = Utils.findRequiredViewAsType(view, R.id.fb_label, "field 'textViewFb'", TextView.class);
        profileCompletionActivity.textViewGoogle = Utils.findRequiredViewAsType(view, R.id.google_label, "field 'textViewGoogle'", TextView.class);
        profileCompletionActivity.textViewSms = Utils.findRequiredViewAsType(view, R.id.sms_label, "field 'textViewSms'", TextView.class);
        // Bound after the labels and checkmarks, so any missing earlier view throws before this
        // lookup runs.
        this.connectWithGoogleButtonView = Utils.findRequiredView(view, R.id.connect_with_google_button, "field 'connectWithGoogleButton' and method 'onConnectWithGoogleClicked'");
        profileCompletionActivity.connectWithGoogleButton = this.connectWithGoogleButtonView;
        this.connectWithGoogleButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                profileCompletionActivity.onConnectWithGoogleClicked();
            }
        });
    }

    /**
     * Looks views up in the window's decor view, so the activity's content must already be set;
     * otherwise the required lookups fail.
     */
    @UiThread
    public ProfileCompletionActivity_ViewBinding(ProfileCompletionActivity profileCompletionActivity) {
        this(profileCompletionActivity, profileCompletionActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileCompletionActivity profileCompletionActivity = this.target;
        // A second unbind throws rather than doing nothing.
        if (profileCompletionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any further unbind call fails at the check above.
        this.target = null;
        // Every field the constructor set on the activity is cleared, so the activity no longer
        // holds references to its views.
        profileCompletionActivity.avatarHolder = null;
        profileCompletionActivity.avatar = null;
        profileCompletionActivity.changeEmail = null;
        profileCompletionActivity.emailText = null;
        profileCompletionActivity.emailTitle = null;
        profileCompletionActivity.changeGender = null;
        profileCompletionActivity.genderText = null;
        profileCompletionActivity.changeBirthday = null;
        profileCompletionActivity.birthdayText = null;
        profileCompletionActivity.profileCompletionProgressView = null;
        profileCompletionActivity.profileCompletionTitleTextView = null;
        profileCompletionActivity.profileCompletionSubTitleTextView = null;
        profileCompletionActivity.verificationButtonFb = null;
        profileCompletionActivity.verificationButtonSms = null;
        profileCompletionActivity.checkmarkFb = null;
        profileCompletionActivity.checkmarkSms = null;
        profileCompletionActivity.checkmarkGoogle = null;
        profileCompletionActivity.textViewFb = null;
        profileCompletionActivity.textViewGoogle = null;
        profileCompletionActivity.textViewSms = null;
        profileCompletionActivity.connectWithGoogleButton = null;
        // Listener removal breaks the view-to-activity reference held by each anonymous listener;
        // the view fields are nulled after their listener is removed.
        this.changeEmailView.setOnClickListener(null);
        this.changeEmailView = null;
        this.changeGenderView.setOnClickListener(null);
        this.changeGenderView = null;
        this.changeBirthdayView.setOnClickListener(null);
        this.changeBirthdayView = null;
        this.verificationButtonFbView.setOnClickListener(null);
        this.verificationButtonFbView = null;
        this.verificationButtonSmsView.setOnClickListener(null);
        this.verificationButtonSmsView = null;
        this.connectWithGoogleButtonView.setOnClickListener(null);
        this.connectWithGoogleButtonView = null;
    }
}
