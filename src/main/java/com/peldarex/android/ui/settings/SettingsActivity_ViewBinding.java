/*
 * Binds SettingsActivity's views and click handlers from the window's decor view and removes them
 * in unbind. The settings_search_alerts view is both stored in melleVanTextView and given a click
 * listener. Ten rows share onSettingsItemClick, while following and followers each get their own
 * handler. The binding keeps a reference to every clicked view so that unbind can remove the
 * listeners it set. unbind clears the activity's two fields and all twelve listeners, and a second
 * call throws.
 */
package com.peldarex.android.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity) {
        // The decor view holds the content set by setContentView, so this constructor must run
        // after the layout is set or every required lookup fails.
        this(settingsActivity, settingsActivity.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        // Looked up once as a plain View because the same view serves as both a field and a click
        // target; the description names both uses in any lookup error.
        View melleVan = Utils.findRequiredView(view, R.id.settings_search_alerts, "field 'melleVanTextView' and method 'onSettingsItemClick'");
        // castView checks that the already-found view is a TextView, so the field and the listener
        // refer to the same object.
        settingsActivity.melleVanTextView = Utils.castView(melleVan, R.id.settings_search_alerts, "field 'melleVanTextView'", TextView.class);
        // Kept so unbind can detach the listener without searching for the view again.
        this.melleVanView = melleVan;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already being
        // handled, so a fast double tap calls the handler once.
        melleVan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // The clicked view is passed through, so one handler can serve every row that
                // routes here.
                settingsActivity.onSettingsItemClick(view);
            }
        });
        // Bound as a field only; it gets no listener and so needs no stored view reference.
        settingsActivity.versionTextView = Utils.findRequiredViewAsType(view, R.id.settings_peldarex_version, "field 'versionTextView'", TextView.class);
        // This row and the eight that follow take the same shape: a required lookup, a stored
        // reference and a debounced listener that calls onSettingsItemClick.
        View accountSettings = Utils.findRequiredView(view, R.id.settings_account_settings, "method 'onSettingsItemClick'");
        this.accountSettingsView = accountSettings;
        accountSettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View notifications = Utils.findRequiredView(view, R.id.settings_notifications, "method 'onSettingsItemClick'");
        this.notificationsView = notifications;
        notifications.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View emails = Utils.findRequiredView(view, R.id.settings_emails, "method 'onSettingsItemClick'");
        this.emailsView = emails;
        emails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View aboutPeldarex = Utils.findRequiredView(view, R.id.settings_about_peldarex, "method 'onSettingsItemClick'");
        this.aboutPeldarexView = aboutPeldarex;
        aboutPeldarex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View feedback = Utils.findRequiredView(view, R.id.settings_feedback, "method 'onSettingsItemClick'");
        this.feedbackView = feedback;
        feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View lovePeldarex = Utils.findRequiredView(view, R.id.settings_love_peldarex, "method 'onSettingsItemClick'");
        this.lovePeldarexView = lovePeldarex;
        lovePeldarex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View termsConditions = Utils.findRequiredView(view, R.id.settings_terms_conditions, "method 'onSettingsItemClick'");
        this.termsConditionsView = termsConditions;
        termsConditions.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View privacyPolicy = Utils.findRequiredView(view, R.id.settings_privacy_policy, "method 'onSettingsItemClick'");
        this.privacyPolicyView = privacyPolicy;
        privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        View logOut = Utils.findRequiredView(view, R.id.settings_log_out, "method 'onSettingsItemClick'");
        this.logOutView = logOut;
        logOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onSettingsItemClick(view);
            }
        });
        // Following and followers have their own handlers instead of the shared row handler.
        View following = Utils.findRequiredView(view, R.id.settings_following, "method 'onFollowingClick'");
        this.followingView = following;
        following.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onFollowingClick(view);
            }
        });
        View followers = Utils.findRequiredView(view, R.id.settings_followers, "method 'onFollowersClick'");
        this.followersView = followers;
        followers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                settingsActivity.onFollowersClick(view);
            }
        });
    }

    /**
     * Each stored view below belongs to one listener set in the constructor and exists only so
     * unbind can remove that listener.
     */
    private View accountSettingsView;
    private View aboutPeldarexView;
    private View emailsView;
    private View feedbackView;
    private View followersView;
    private View followingView;
    private View logOutView;
    private View lovePeldarexView;
    private View notificationsView;
    private View privacyPolicyView;
    private View melleVanView;
    private View termsConditionsView;
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private SettingsActivity target;

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            // The target is cleared first; the fields and listeners are then released in the order
            // they were bound.
            this.target = null;
            settingsActivity.melleVanTextView = null;
            settingsActivity.versionTextView = null;
            // Removing the listener drops the anonymous class that captures the activity, so the
            // view no longer keeps the activity alive.
            this.melleVanView.setOnClickListener(null);
            this.melleVanView = null;
            this.accountSettingsView.setOnClickListener(null);
            this.accountSettingsView = null;
            this.notificationsView.setOnClickListener(null);
            this.notificationsView = null;
            this.emailsView.setOnClickListener(null);
            this.emailsView = null;
            this.aboutPeldarexView.setOnClickListener(null);
            this.aboutPeldarexView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            this.lovePeldarexView.setOnClickListener(null);
            this.lovePeldarexView = null;
            this.termsConditionsView.setOnClickListener(null);
            this.termsConditionsView = null;
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            this.logOutView.setOnClickListener(null);
            this.logOutView = null;
            this.followingView.setOnClickListener(null);
            this.followingView = null;
            this.followersView.setOnClickListener(null);
            this.followersView = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
