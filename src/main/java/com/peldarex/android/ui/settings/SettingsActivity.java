/*
 * The settings screen. onCreate fills the injected services from the app component, reads the
 * session account and user, binds each row to an action, and fills the alert count, version and
 * payout labels from the account. Most rows just start another activity. Logout goes through a
 * confirmation dialog, then ends the session, broadcasts the logout and returns to MainActivity.
 * onCreate, onResume and updateLabels all share currentAccount and currentUser, and updateLabels
 * needs currentAccount to be set. When the feature flag is on, a Google credentials client is
 * built, and it is used only to turn off auto sign-in at logout.
 */
package com.peldarex.android.ui.settings;

import common.core.app.internal.components.ComponentResolver;
import common.core.app.features.FeatureFlags;
import common.core.app.session.manager.SessionManager;
import common.core.app.di.AppComponent;
import common.core.base.ui.user.UserLoadedCallback;
import common.core.base.analytics.tracking.AnalyticsTracker;
import common.core.base.util.BroadcastUtils;
import common.core.base.util.Logger;
import common.core.events.tracking.screens.LoveUsEvent;
import common.core.events.tracking.screens.SettingsEvent;
import helpers.HelpersKt;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.peldarex.android.Appirater;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.mellevan.MelleVanSettingsActivity;
import com.peldarex.android.ui.myshpocktab.fragment.LoveUsDialogFragment;
import com.peldarex.android.ui.tab.MainActivity;
import com.peldarex.android.ui.webview.ShpWebViewActivity;
import com.peldarex.elisa.core.entity.Account;
import com.peldarex.elisa.core.entity.Adyen;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity;
import com.peldarex.android.settings.NotificationPreferencesActivity;
import com.peldarex.android.settings.email.EmailSettingsActivity;
import com.peldarex.android.settings.follow.FollowersActivity;
import com.peldarex.android.settings.follow.FollowingActivity;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

public class SettingsActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Assigned by hand in onCreate from the app component, before super.onCreate, together with
     * featureFlags.
     */
    @Inject
    public SessionManager sessionManager;
    /**
     * Taken from the account in onCreate, or from the account manager in onResume if it is still
     * null. A null user in onCreate closes the screen.
     */
    public User currentUser;
    public Account currentAccount;
    public TextView melleVanItem;
    public TextView peldarexVersionItem;
    public TextView accountSettingsItem;
    public TextView payoutDetailsItem;
    public TextView notificationsItem;
    public TextView emailsItem;
    public TextView aboutItem;
    public TextView feedbackItem;
    public TextView loveItem;
    public TextView termsItem;
    public TextView privacyItem;
    public TextView logOutItem;
    public TextView followingItem;
    public TextView followersItem;
    /**
     * Built only when featureFlags is enabled and null otherwise; logout checks for null.
     */
    public GoogleApiClient googleApiClient;
    @Inject
    public FeatureFlags featureFlags;
    public Logger.Tag logger = Logger.forClass(SettingsActivity.class);

    /**
     * Refreshes the labels when a broadcast arrives. Any exception from the refresh is caught and
     * dropped; the only throw left is a NullPointerException when logger is null.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                refresh(SettingsActivity.this);
            } catch (Exception e) {
                if (logger == null) {
                    throw null;
                }
            }
        }
    };

    /**
     * The row handlers return Unit so they can be passed as method references to
     * HelpersKt.setOnClick, which expects a function from View to Unit.
     */
    public Unit openMelleVan(View view) {
        Intent intent = new Intent(
                SettingsActivity.this,
                MelleVanSettingsActivity.class);
        startActivity(intent);
        return Unit.INSTANCE;
    }

    public Unit openNotificationPreferences(View view) {
        Intent intent = new Intent(
                SettingsActivity.this,
                NotificationPreferencesActivity.class);
        startActivity(intent);
        return Unit.INSTANCE;
    }

    public Unit openEmailSettings(View view) {
        Intent intent = new Intent(SettingsActivity.this, EmailSettingsActivity.class);
        startActivity(intent);
        return Unit.INSTANCE;
    }

    /**
     * Impressum, terms and privacy all open the same web view activity and differ only in the type
     * string passed to createIntent.
     */
    public Unit openImpressum(View view) {
        startActivity(ShpWebViewActivity.createIntent(this, "TYPE_IMPRESSUM"));
        return Unit.INSTANCE;
    }

    public Unit rateApp(View view) {
        // Sets the OTHER trigger on the rating helper before opening its dialog from this row.
        Appirater.setTrigger(Appirater.Trigger.OTHER);
        Appirater.showDialog(SettingsActivity.this, true);
        return Unit.INSTANCE;
    }

    /**
     * Shows the dialog under the tag love_us, then records the screen event and sends the same
     * page path to both the primary and the secondary page tracker.
     */
    public Unit openLoveUs(View view) {
        FragmentManager manager = getSupportFragmentManager();
        LoveUsDialogFragment dialog = new LoveUsDialogFragment();
        dialog.show(manager, "love_us");
        ComponentResolver.track(this, new LoveUsEvent());
        AnalyticsTracker analyticsTracker = PeldarexApplication.sharedInstance.pageTracker;
        analyticsTracker.trackPage("Service/Rubrikenmaerkte/Sonstiges","/love/popup/");
        analyticsTracker.secondary.trackPage("Service/Rubrikenmaerkte/Sonstiges", "/love/popup/");
        return Unit.INSTANCE;
    }

    public Unit openTerms(View view) {
        startActivity(ShpWebViewActivity.createIntent(this, "TYPE_TERMS"));
        return Unit.INSTANCE;
    }

    public Unit openPrivacy(View view) {
        startActivity(ShpWebViewActivity.createIntent(this, "TYPE_PRIVACY"));
        return Unit.INSTANCE;
    }

    /**
     * Only the positive button leads to logout. The cancel button has no listener, so it just
     * dismisses the dialog.
     */
    public Unit confirmLogout(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_logout_title)
                .setMessage(R.string.dialog_logout_text)
                .setPositiveButton(
                        R.string.dialog_logout_button_logout,
                        (dialog, whichButton) -> SettingsActivity.this.logout())
                .setNegativeButton(R.string.dialog_logout_button_cancel, null)
                .show();
        return Unit.INSTANCE;
    }

    public final void logout() {
        // Auto sign-in is turned off only when the flag is on and the client exists and is
        // connected at this moment. Otherwise logout continues without that step.
        if (featureFlags.isEnabled() && googleApiClient != null && googleApiClient.isConnected()) {
            Auth.CredentialsApi.disableAutoSignIn(googleApiClient);
        }

        // The account manager's logout runs first, before the broadcast and the navigation below.
        PeldarexApplication.instance.accountManager.logout();

        // Inform other activities about logout.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(
                "com.peldarex.android.LOGOUT"));

        // Return to MainActivity, clearing the activities above it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public Unit openAccountSettings(View view) {
        startActivity(new Intent(this, AccountSettingsActivity.class));
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other handlers these two return void, so onCreate wraps them in lambdas that
     * return Unit.
     */
    public final void openFollowers(){
        Intent followersIntent = new Intent(SettingsActivity.this, FollowersActivity.class);
        startActivity(followersIntent);
    }

    public final void openFollowing(){
        Intent followingIntent = new Intent(SettingsActivity.this, FollowingActivity.class);
        startActivity(followingIntent);
    }

    /**
     * Opens the KYC flow with both the edit extra and the go-to-wallet extra set to false.
     */
    public Unit openKyc(View view) {
        Intent intent = new Intent(this, KYCTier1Activity.class);
        intent.putExtras(BundleKt.bundleOf(
                new Pair<>("extra_edit_kyc", Boolean.FALSE),
                new Pair<>("extra_go_to_wallet", Boolean.FALSE)));
        startActivity(intent);
        return Unit.INSTANCE;
    }

    /**
     * Requires currentAccount to be non-null, because it reads currentAccount.adyen. The row views
     * must already be bound by onCreate.
     */
    public final void updateLabels() {
        // The count is the size of the account manager's alert list; for example, an empty list
        // shows a count of 0 in the label.
        int numberOfAlerts =
                PeldarexApplication.instance.accountManager.getMelleVan().size();
        melleVanItem.setText(getResources().getString(
                R.string.search_alerts_with_count,
                numberOfAlerts));

        String versionLabel =
                getResources().getString(R.string.settings_peldarex_version, "v8.16.1");
        peldarexVersionItem.setText(versionLabel);

        Adyen adyen = currentAccount.adyen;
        // The payout row shows only when an Adyen record exists and is enabled. A missing record
        // hides the row just as a disabled one does.
        if (adyen == null || !adyen.enabled) {
            payoutDetailsItem.setVisibility(View.GONE);
        } else {
            payoutDetailsItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point used by the broadcast receiver; it only forwards to updateLabels.
     */
    public static void refresh(SettingsActivity caller) {
        caller.updateLabels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The services are set before super.onCreate so they are ready for everything below,
        // including the featureFlags check at the end.
        AppComponent appComponent = (AppComponent) ComponentResolver.getAppComponent(this);
        this.sessionManager = appComponent.sessionManagerProvider.get();
        this.featureFlags = appComponent.featureFlags();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        HelpersKt.setupActivity(this);

        ActionBar ab = getSupportActionBar();
        // Assumes the theme or setupActivity provides an action bar, since the result is used
        // without a null check.
        ab.setDisplayHomeAsUpEnabled(true);

        currentAccount = this.sessionManager.getAccount();
        // A null account also leaves the user null, which sends the screen down the finish branch
        // below.
        currentUser = currentAccount != null ? currentAccount.user : null;

        melleVanItem = findViewById(R.id.settings_search_alerts);
        peldarexVersionItem = findViewById(R.id.settings_peldarex_version);
        accountSettingsItem = findViewById(R.id.settings_account_settings);
        payoutDetailsItem = findViewById(R.id.settings_payout_details);
        notificationsItem = findViewById(R.id.settings_notifications);
        emailsItem = findViewById(R.id.settings_emails);
        aboutItem = findViewById(R.id.settings_about_peldarex);
        feedbackItem = findViewById(R.id.settings_feedback);
        loveItem = findViewById(R.id.settings_love_peldarex);
        termsItem = findViewById(R.id.settings_terms_conditions);
        privacyItem = findViewById(R.id.settings_privacy_policy);
        logOutItem = findViewById(R.id.settings_log_out);
        followingItem = findViewById(R.id.settings_following);
        followersItem = findViewById(R.id.settings_followers);

        // The row ids do not match the handler names here: payout details opens KYC, feedback
        // opens the rating dialog, and about opens the impressum page.
        HelpersKt.setOnClick(accountSettingsItem, this::openAccountSettings);
        HelpersKt.setOnClick(payoutDetailsItem, this::openKyc);
        HelpersKt.setOnClick(melleVanItem, this::openMelleVan);
        HelpersKt.setOnClick(notificationsItem, this::openNotificationPreferences);
        HelpersKt.setOnClick(emailsItem, this::openEmailSettings);
        HelpersKt.setOnClick(aboutItem, this::openImpressum);
        HelpersKt.setOnClick(feedbackItem, this::rateApp);
        HelpersKt.setOnClick(loveItem, this::openLoveUs);
        HelpersKt.setOnClick(termsItem, this::openTerms);
        HelpersKt.setOnClick(privacyItem, this::openPrivacy);
        HelpersKt.setOnClick(logOutItem, this::confirmLogout);
        HelpersKt.setOnClick(followingItem, view -> {
            openFollowing();
            return Unit.INSTANCE;
        });
        HelpersKt.setOnClick(followersItem, view -> {
            openFollowers();
            return Unit.INSTANCE;
        });

        // Labels are filled only when an account exists, because updateLabels reads it.
        if (currentAccount != null) {
            updateLabels();
        }

        // A missing user or account ends the activity and shows a toast. Otherwise the user is
        // reloaded by id, with a UserLoadedCallback bound to this activity.
        if (this.currentUser == null || currentAccount == null) {
            // Something went wrong
            finish();
            // The toast uses the application context, so it still appears after finish has been
            // called above.
            Toast.makeText(
                    getApplicationContext(),
                    "Something went wrong please try again",
                    Toast.LENGTH_LONG).show();
        } else {
            PeldarexApplication
                    .getRepository()
                    .loadUser(
                            this.currentUser.id,
                            new UserLoadedCallback(this));
        }

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // routes connection failures to onConnectionFailed.
        if (featureFlags.isEnabled()) {
            // Initialize GoogleApiClient used to disable auto sign-in on logout
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with registration in onRestart, not in onStart or onResume. The receiver is
        // therefore not registered during the first launch and listens only from a restart until
        // the next pause.
        BroadcastUtils.unregister(refreshReceiver);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        BroadcastUtils.register(this.refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fallbacks from the account manager for fields that onCreate left null. updateLabels
        // below still needs an account to have been found.
        if (currentAccount == null) {
            currentAccount = PeldarexApplication.instance.accountManager.getAccount();
        }
        if (currentUser == null) {
            currentUser = PeldarexApplication.instance.accountManager.getUser();
        }
        updateLabels();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking runs on every start, so each return to this screen is counted again, with the
        // same page sent to both trackers.
        ComponentResolver.track(this, new SettingsEvent());
        AnalyticsTracker analyticsTracker = PeldarexApplication.sharedInstance.pageTracker;
        analyticsTracker.trackPage("Service/Rubrikenmaerkte/Sonstiges","/settings/");
        analyticsTracker.secondary.trackPage("Service/Rubrikenmaerkte/Sonstiges", "/settings/");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Only the error message is logged; nothing else is done with the failed connection.
        logger.error(result.getErrorMessage());
    }
}
