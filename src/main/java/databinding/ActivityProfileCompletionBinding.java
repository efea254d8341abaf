/*
 * Binds the profile completion layout to typed fields: inflate builds the tree from
 * R.layout.activity_profile_completion, and bind resolves seventeen required views by id before
 * building the binding. Each profile detail has a clickable row and a text view, with email also
 * having a title label. Each of the three connections has a row, an icon and a label. All of them
 * are looked up from the root, not from inside their rows, and bind fails on the first missing
 * view and requires a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_profile_completion.xml: a row for each profile detail (birthday, email, gender) and each connection (Facebook, Google, SMS), and the toolbar.
 */
public final class ActivityProfileCompletionBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Bound from R.id.settingsChangeBirthday; the matching text view is
     * R.id.settingsChangeBirthdayText.
     */
    public final RelativeLayout dateOfBirthRow;

    public final TextView dateOfBirthText;

    /**
     * Bound from R.id.settingsChangeEmailTitle, a separate title that the birthday and gender rows
     * do not have.
     */
    public final TextView emailLabel;

    /**
     * Bound from R.id.settingsChangeEmail, with its text from R.id.settingsChangeEmailText.
     */
    public final RelativeLayout emailRow;

    public final TextView emailText;

    /**
     * Bound from R.id.facebookIcon; the row and the label of this connection are
     * R.id.connectWithFbButton and R.id.fbLabel.
     */
    public final ImageView facebookIcon;

    public final RelativeLayout facebookRow;

    public final TextView facebookText;

    /**
     * Bound from R.id.settingsChangeGender, with its text from R.id.settingsChangeGenderText.
     */
    public final RelativeLayout genderRow;

    public final TextView genderText;

    public final ImageView googleIcon;

    /**
     * Bound from R.id.connectWithGoogleButton; its icon and label use R.id.googleIcon and
     * R.id.googleLabel.
     */
    public final RelativeLayout googleRow;

    public final TextView googleText;

    public final ImageView smsIcon;

    /**
     * Bound from R.id.smsVerificationButton; its icon and label use R.id.smsIcon and
     * R.id.smsLabel.
     */
    public final RelativeLayout smsRow;

    public final TextView smsText;

    /**
     * Bound from R.id.toolbar, the same id the find-help and help bindings use for their toolbars.
     */
    public final MaterialToolbar toolbar;

    private ActivityProfileCompletionBinding(LinearLayout rootView, RelativeLayout dateOfBirthRow, TextView dateOfBirthText, TextView emailLabel, RelativeLayout emailRow, TextView emailText, ImageView facebookIcon, RelativeLayout facebookRow, TextView facebookText, RelativeLayout genderRow, TextView genderText, ImageView googleIcon, RelativeLayout googleRow, TextView googleText, ImageView smsIcon, RelativeLayout smsRow, TextView smsText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dateOfBirthRow = dateOfBirthRow;
        this.dateOfBirthText = dateOfBirthText;
        this.emailLabel = emailLabel;
        this.emailRow = emailRow;
        this.emailText = emailText;
        this.facebookIcon = facebookIcon;
        this.facebookRow = facebookRow;
        this.facebookText = facebookText;
        this.genderRow = genderRow;
        this.genderText = genderText;
        this.googleIcon = googleIcon;
        this.googleRow = googleRow;
        this.googleText = googleText;
        this.smsIcon = smsIcon;
        this.smsRow = smsRow;
        this.smsText = smsText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view bind was given, cast to LinearLayout, so it is already in the parent if
     * inflate attached it.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and stays detached
     * until the caller adds it.
     */
    public static ActivityProfileCompletionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView runs before bind, so if bind throws on a missing view
     * the root remains in parent. parent must be non-null whenever attachToParent is true.
     */
    public static ActivityProfileCompletionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_completion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileCompletionBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Every lookup starts at rootView, so a text id resolves to the first match in the whole
        // tree, not necessarily to the one inside the row found just before it.
        id = R.id.settingsChangeBirthday;
        RelativeLayout dateOfBirthRow = ViewBindings.findChildViewById(rootView, id);
        if (dateOfBirthRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeBirthdayText;
        TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
        if (dateOfBirthText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeEmailTitle;
        TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
        if (emailLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeEmail;
        RelativeLayout emailRow = ViewBindings.findChildViewById(rootView, id);
        if (emailRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeEmailText;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The connection views are looked up icon, row, label, while the detail views go row then
        // text.
        id = R.id.facebookIcon;
        ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
        if (facebookIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.connectWithFbButton;
        RelativeLayout facebookRow = ViewBindings.findChildViewById(rootView, id);
        if (facebookRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fbLabel;
        TextView facebookText = ViewBindings.findChildViewById(rootView, id);
        if (facebookText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeGender;
        RelativeLayout genderRow = ViewBindings.findChildViewById(rootView, id);
        if (genderRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.settingsChangeGenderText;
        TextView genderText = ViewBindings.findChildViewById(rootView, id);
        if (genderText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.googleIcon;
        ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
        if (googleIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.connectWithGoogleButton;
        RelativeLayout googleRow = ViewBindings.findChildViewById(rootView, id);
        if (googleRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.googleLabel;
        TextView googleText = ViewBindings.findChildViewById(rootView, id);
        if (googleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.smsIcon;
        ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
        if (smsIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.smsVerificationButton;
        RelativeLayout smsRow = ViewBindings.findChildViewById(rootView, id);
        if (smsRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.smsLabel;
        TextView smsText = ViewBindings.findChildViewById(rootView, id);
        if (smsText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Only reached when all seventeen lookups succeeded; the LinearLayout cast then throws
        // ClassCastException for any other root type.
        return new ActivityProfileCompletionBinding((LinearLayout) rootView, dateOfBirthRow, dateOfBirthText, emailLabel, emailRow, emailText, facebookIcon, facebookRow, facebookText, genderRow, genderText, googleIcon, googleRow, googleText, smsIcon, smsRow, smsText, toolbar);
    }
}
