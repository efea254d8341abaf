/*
 * Holds the views of a profile-completion screen under a LinearLayout root. They are three connect
 * rows (connectWithFbButton, connectWithGoogleButton, smsVerificationButton), each with a
 * checkmark image and a label. Three settings rows for birthday, email and gender hold their text.
 * A toolbar completes the set. The constructor stores the seventeen views and the root without
 * checks, and getRoot returns the stored root.
 */
package app.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class ProfileCompletionBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Each connect row is a RelativeLayout; its checkmark ImageView and label TextView are held as
     * separate fields, such as fbCheckmark and fbLabel for the first row.
     */
    public final RelativeLayout connectWithFbButton;
    public final RelativeLayout connectWithGoogleButton;
    public final ImageView fbCheckmark;
    public final TextView fbLabel;
    public final ImageView googleCheckmark;
    public final TextView googleLabel;
    public final RelativeLayout settingsChangeBirthday;
    public final TextView settingsChangeBirthdayText;
    public final RelativeLayout settingsChangeEmail;
    public final TextView settingsChangeEmailText;
    /**
     * The email row alone has a title TextView in addition to its value text.
     */
    public final TextView settingsChangeEmailTitle;
    public final RelativeLayout settingsChangeGender;
    public final TextView settingsChangeGenderText;
    public final ImageView smsCheckmark;
    public final TextView smsLabel;
    public final RelativeLayout smsVerificationButton;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored in the order given. Many share a type: six RelativeLayouts, seven
     * TextViews and three ImageViews. Swapping two of the same type at a call site still compiles,
     * and nothing here detects it.
     */
    public ProfileCompletionBinding(LinearLayout rootView, RelativeLayout connectWithFbButton, RelativeLayout connectWithGoogleButton, ImageView fbCheckmark, TextView fbLabel, ImageView googleCheckmark, TextView googleLabel, RelativeLayout settingsChangeBirthday, TextView settingsChangeBirthdayText, RelativeLayout settingsChangeEmail, TextView settingsChangeEmailText, TextView settingsChangeEmailTitle, RelativeLayout settingsChangeGender, TextView settingsChangeGenderText, ImageView smsCheckmark, TextView smsLabel, RelativeLayout smsVerificationButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.connectWithFbButton = connectWithFbButton;
        this.connectWithGoogleButton = connectWithGoogleButton;
        this.fbCheckmark = fbCheckmark;
        this.fbLabel = fbLabel;
        this.googleCheckmark = googleCheckmark;
        this.googleLabel = googleLabel;
        this.settingsChangeBirthday = settingsChangeBirthday;
        this.settingsChangeBirthdayText = settingsChangeBirthdayText;
        this.settingsChangeEmail = settingsChangeEmail;
        this.settingsChangeEmailText = settingsChangeEmailText;
        this.settingsChangeEmailTitle = settingsChangeEmailTitle;
        this.settingsChangeGender = settingsChangeGender;
        this.settingsChangeGenderText = settingsChangeGenderText;
        this.smsCheckmark = smsCheckmark;
        this.smsLabel = smsLabel;
        this.smsVerificationButton = smsVerificationButton;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
