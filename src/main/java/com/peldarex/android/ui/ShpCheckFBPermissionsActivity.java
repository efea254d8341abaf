/*
 * Makes sure the current Facebook access token holds a requested list of permissions, then
 * finishes with a result code that tells the caller the outcome. onCreate registers a LoginManager
 * callback and reads the "permissions" extra. It then finishes at once, asks LoginManager for the
 * permissions, sends the user to ShpConnectFacebookAccountActivity first, or gives up with 30003.
 * Each login callback ends in finishWithResult, which checks the token again and reports 30001 or
 * 30002. onActivityResult passes every result to the CallbackManager, which is what lets the login
 * callbacks fire.
 */
package com.peldarex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ui.base.ActivityHost;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

import java.util.ArrayList;

public class ShpCheckFBPermissionsActivity
extends ShpBasicActivity implements ActivityHost {
    /**
     * Starts empty, so without the extra containsAll is true for any token and the check passes at
     * once.
     */
    private ArrayList<String> permissions = new ArrayList();
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ShpCheckFBPermissionsActivity onCreate()");
        final ShpCheckFBPermissionsActivity activity = this;
        // The callback is registered before any logIn call below, and callbackManager gets results
        // through onActivityResult.
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>(){

            @Override
            public void onSuccess(LoginResult loginResult) {
                activity.finishWithResult();
            }

            @Override
            public void onCancel() {
                activity.finishWithResult();
            }

            @Override
            public void onError(FacebookException error) {
                activity.finishWithResult();
            }
        });
        this.setContentView(R.layout.check_fb_permissions);
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("permissions")) {
            this.permissions = this.getIntent().getExtras().getStringArrayList("permissions");
        }
        // This branch needs an account linked to Facebook and a token with a permission set. For
        // example, a token with "email" and "public_profile" and a request for "email" makes
        // containsAll true, so the activity finishes with 30001.
        if (PeldarexApplication.getCurrentAccount().isConnectedToFacebook() && AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions() != null) {
            if (AccessToken.getCurrentAccessToken().getPermissions().containsAll(this.permissions)) {
                this.finishWithResult();
            } else if (AppUtils.areReadPermissions(this.permissions)) {
                LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
            } else {
                LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
            }
        } else if (PeldarexApplication.Companion.getInstance().getSession().getSessionPrefs().getBoolean("merge_with_facebook_enabled", false)) {
            // The account is linked but has no token or permission set, so the permissions are
            // asked for directly.
            if (PeldarexApplication.getCurrentAccount().isConnectedToFacebook()) {
                if (AppUtils.areReadPermissions(this.permissions)) {
                    LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
                }
            } else if (PeldarexApplication.Companion.getInstance().getSession().getLoginState().isLoggedIn()) {
                // Let the user connect a Facebook account first
                Intent intent = new Intent(this, ShpConnectFacebookAccountActivity.class);
                intent.putExtra("account_type", "facebook");
                // A logged-in user is passed to the connect screen; a logged-out one gets the same
                // screen without it.
                intent.putExtra("user", (Parcelable)PeldarexApplication.getCurrentAccount().getUser());
                // onActivityResult matches request code 3011.
                this.startActivityForResult(intent, 3011);
            } else {
                Intent intent = new Intent(this, ShpConnectFacebookAccountActivity.class);
                intent.putExtra("account_type", "facebook");
                this.startActivityForResult(intent, 3011);
            }
        } else {
            // A tracking failure is logged and swallowed, so the result is still set and the
            // activity still finishes.
            try {
                PeldarexApplication.getTracker().trackEvent("Check Facebook Permissions", "OK, but no token", String.valueOf(this.permissions), null);
            }
            catch (Exception e) {
                Logger.error("SHP: " + e);
            }
            this.setResult(30003);
            this.finish();
        }
    }

    // Finishes with 30001 if all requested permissions were granted, otherwise with 30002
    private void finishWithResult() {
        Logger.debug("setResultAndFinish()");
        // Checks the token again instead of using the login result, so success, cancel and error
        // all follow one rule; a missing token or permission set gives 30002.
        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions() != null) {
            if (AccessToken.getCurrentAccessToken().getPermissions().containsAll(this.permissions)) {
                try {
                    PeldarexApplication.getTracker().trackEvent("Check Facebook Permissions", "Success", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    Logger.error("SHP: " + e);
                }
                this.setResult(30001);
                this.finish();
            } else {
                try {
                    PeldarexApplication.getTracker().trackEvent("Check Facebook Permissions", "Error", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    Logger.error("SHP: " + e);
                }
                this.setResult(30002);
                this.finish();
            }
        } else {
            try {
                PeldarexApplication.getTracker().trackEvent("Check Facebook Permissions", "Error", String.valueOf(this.permissions), null);
            }
            catch (Exception e) {
                Logger.error("SHP: " + e);
            }
            this.setResult(30002);
            this.finish();
        }
    }

    @Override
    public final void onBasicReady() {
    }

    /**
     * The activity serves as its own host FragmentActivity and ActivityHost.
     */
    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public final ActivityHost getActivityHost() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("ShpCheckFBPermissionsActivity onActivityResult");
        Logger.debug("requestCode " + requestCode);
        Logger.debug("requestCode >> 16 " + (requestCode >> 16));
        Logger.debug("resultCode " + resultCode);
        // Without this call a login flow started here would never reach finishWithResult, because
        // the Facebook callback is fed only through callbackManager.
        super.onActivityResult(requestCode, resultCode, data);
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only the connect screen's result is handled here; other request codes pass through
        // unchanged.
        if (requestCode == 3011) {
            // Result 3001 from the connect screen leads to a second check of the token; any other
            // code logs out of Facebook and finishes with 30003.
            if (resultCode == 3001) {
                if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions() != null && AccessToken.getCurrentAccessToken().getPermissions().containsAll(this.permissions)) {
                    this.finishWithResult();
                } else if (AppUtils.areReadPermissions(this.permissions)) {
                    LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
                }
            } else {
                LoginManager.getInstance().logOut();
                try {
                    PeldarexApplication.getTracker().trackEvent("Check Facebook Permissions", "OK, but no token", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    Logger.error("SHP: " + e);
                }
                this.setResult(30003);
                this.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("ShpCheckFBPermissionsActivity onResume()");
    }

    @Override
    public void onStop() {
        Logger.debug("ShpCheckFBPermissionsActivity onStop()");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger.debug("ShpCheckFBPermissionsActivity onDestroy");
        super.onDestroy();
    }
}
