/*
 * Shows a full-screen share sheet for a campus collection link that arrives in the launching
 * intent, and closes at once when that link is missing. onCreate sets up a Facebook app-invite
 * dialog whose sent, cancelled and error outcomes are logged as analytics events. It then fills
 * the header and hands a ShareOptions bundle to a ShareOptionsBarFragment placed in the share
 * options container. The bundle holds the message variants, the email text, the invite content,
 * the user id and the campaign. A tap on the overlay, footer or close view finishes the activity.
 * Activity results are passed on to the Facebook CallbackManager so the invite callback can fire.
 */
package com.peldarex.android.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.sharing.ShareOptions;
import com.peldarex.android.sharing.ShareOptionsBarFragment;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.ui.customviews.ShpMessageLineView;

public class ShpCampusCollectionShareActivity extends ShpBasicActivity implements View.OnClickListener, ActivityHost {

    private View overlayView;

    private View footerView;

    private View closeView;

    private ShpMessageLineView headerView;

    private String shareUrl;
    /**
     * Created in onCreate and fed every activity result in onActivityResult; the invite dialog's
     * callback is registered through this same instance.
     */
    private CallbackManager callbackManager;
    private AppInviteDialog appInviteDialog;

    @Override
    protected final int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getHost() {
        return this;
    }

    /**
     * Has no effect; this screen keeps nothing that needs resetting.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The share URL is required. A null or empty extra finishes the activity before the layout
        // is inflated, so none of the views or Facebook objects below get created.
        shareUrl = getIntent().getStringExtra("collection.share.url");
        if (TextUtils.isEmpty(shareUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.share_activity);

        // The callback manager has to exist before registerCallback, and results only reach the
        // callback if this same instance later receives them in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        appInviteDialog = new AppInviteDialog(this);
        appInviteDialog.registerCallback(callbackManager,
                new FacebookCallback<AppInviteDialog.Result>() {
                    @Override
                    public void onSuccess(AppInviteDialog.Result result) {
                        // Each invite outcome is tracked as its own event under the Facebook
                        // category, with an empty label.
                        PeldarexApplication.getAnalyticsTracker().trackEvent("Facebook",
                                "Invite Friends / Campus / Sent", "");
                    }

                    @Override
                    public void onCancel() {
                        PeldarexApplication.getAnalyticsTracker().trackEvent("Facebook",
                                "Invite Friends / Campus / Cancelled", "");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        PeldarexApplication.getAnalyticsTracker().trackEvent("Facebook",
                                "Invite Friends / Campus / Error", "");
                    }
                });

        headerView = (ShpMessageLineView) findViewById(R.id.col_share_header);
        headerView.setMessageTitle(getString(R.string.campus_share_title));
        headerView.setMessageSubtitle(getString(R.string.campus_share_subtitle));

        overlayView = findViewById(R.id.main_overlay_container);
        footerView = findViewById(R.id.col_share_footer);
        closeView = findViewById(R.id.col_share_close);

        // The overlay, close and footer views all share this activity's onClick, so a tap on any
        // of them dismisses the sheet.
        overlayView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        footerView.setOnClickListener(this);

        // Set here and again in onResume, so the name is restored when the user comes back from
        // another screen.
        PeldarexApplication.currentScreenName = getClass().getSimpleName();

        // Both lookups dereference getCurrentUser directly, so a current user must exist when this
        // screen is created.
        String name = PeldarexApplication.getUserManager().getCurrentUser().getName();

        String keyID = PeldarexApplication.getUserManager().getCurrentUser().getId();

        AppInviteContent content = new AppInviteContent.Builder()
                .setDestination(AppInviteContent.Builder.Destination.FACEBOOK)
                .setApplinkUrl("http://peldarex.com")
                .setPreviewImageUrl(getResources().getString(R.string.facebook_default_app_image))
                .build();

        // message and the email body carry both the user's name and the URL. shortLinkMessage and
        // shortMessage get the same URL-only text. defaultShortMessage formats that same string
        // with no arguments.
        ShareOptions options = new ShareOptions()
                .withAppInvite(content, "Campus Collection");
        options.message = getResources().getString(R.string.campus_share_link_message, name, shareUrl);
        options.shortLinkMessage = getString(R.string.campus_share_link_short_message, shareUrl);
        options.shortMessage = getString(R.string.campus_share_link_short_message, shareUrl);

        // The result of withEmail is assigned back, so the field writes that follow land on the
        // object it returns.
        options = options.withEmail(getString(R.string.campus_share_email_title),
                getString(R.string.campus_share_email_message, name, shareUrl));
        options.defaultShortMessage = getString(R.string.campus_share_link_short_message);
        options.userId = keyID;
        options.campaign = "campus";

        options.source = ShareOptions.ShareSource.App;

        // The fragment receives the options and the vertical layout through newInstance and is
        // added into shareOptionsContainer.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.shareOptionsContainer, ShareOptionsBarFragment.newInstance(
                        R.layout.fragment_share_options_vertical, options))
                .commit();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public final String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to Facebook so the AppInviteDialog callback registered in onCreate can
        // report success, cancel or error.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PeldarexApplication.currentScreenName = getClass().getSimpleName();
    }

}
