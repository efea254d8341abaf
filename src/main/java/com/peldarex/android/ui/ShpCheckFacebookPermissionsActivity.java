/*
 * Makes sure the current Facebook access token holds every permission listed in the launching
 * intent, asks for more when needed, and finishes with a result code for the caller. onCreate
 * registers a login callback whose every outcome ends in checkPermissionsAndFinish. It then either
 * checks the existing token, requests read or publish permissions through LoginManager, starts
 * ShpConnectFacebookAccountActivity to link an account first, or gives up. onActivityResult
 * forwards each result to the CallbackManager so login outcomes reach that callback, and it
 * handles the connect-account request 3011. The result is 30001 when all permissions are present,
 * 30002 when the token is missing or lacks some of them, and 30003 when the flow ends without
 * using a token.
 */
package com.peldarex.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ActivityInjector;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.elisa.core.entity.User;

import java.util.ArrayList;

public class ShpCheckFacebookPermissionsActivity
        extends AppCompatActivity
{
    /**
     * Empty by default, so with no permissions extra containsAll succeeds for any non-null
     * permission set on the token.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Created in onCreate before any login request, and onActivityResult relies on it being
     * non-null.
     */
    private CallbackManager callbackManager;
    private ClassLoggers.ClassLogger classLogger = ClassLoggers.forClass(ShpCheckFacebookPermissionsActivity.class);

    /**
     * Reads the token again at call time, so it sees whatever the login flow just stored. A null
     * token or null permission set fails the same way as a partial one. Each branch logs an
     * analytics event (tracker errors are swallowed), sets its result and finishes.
     */
    private void checkPermissionsAndFinish() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.getPermissions() != null) {
            // Example: requesting [a, b] when the token holds only [b] gives false, so the result
            // is 30002.
            boolean hasAllPermissions = accessToken.getPermissions().containsAll(this.permissions);
            if (!hasAllPermissions) {
                try {
                    PeldarexApplication.getAnalytics().trackEvent("Check Facebook Permissions", "Error", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    ClassLoggers.logException(this.classLogger.logger, e);
                }
                this.setResult(30002);
                this.finish();
            } else {
                try {
                    PeldarexApplication.getAnalytics().trackEvent("Check Facebook Permissions", "Success", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    ClassLoggers.logException(this.classLogger.logger, e);
                }
                this.setResult(30001);
                this.finish();
            }
        } else {
            try {
                PeldarexApplication.getAnalytics().trackEvent("Check Facebook Permissions", "Error", String.valueOf(this.permissions), null);
            }
            catch (Exception e) {
                ClassLoggers.logException(this.classLogger.logger, e);
            }
            this.setResult(30002);
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded, so login flows started from this activity reach the callback
        // registered in onCreate.
        this.callbackManager.onActivityResult(requestCode, resultCode, intent);
        // 3011 is the request code onCreate uses for the connect-account screen, and only
        // resultCode 3001 from it moves on to a permission check.
        if (requestCode == 3011) {
            if (resultCode == 3001) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // Uses the same decision as onCreate: a token that already satisfies the list
                // finishes at once, otherwise it asks again for read or publish permissions
                // depending on AppUtils.areReadPermissions.
                if (accessToken != null && accessToken.getPermissions() != null && accessToken.getPermissions().containsAll(this.permissions)) {
                    this.checkPermissionsAndFinish();
                } else if (AppUtils.areReadPermissions(this.permissions)) {
                    LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
                }
            } else {
                // Any other result from the connect screen logs out of Facebook before reporting
                // 30003.
                LoginManager.getInstance().logOut();
                try {
                    PeldarexApplication.getAnalytics().trackEvent("Check Facebook Permissions", "OK, but no token", String.valueOf(this.permissions), null);
                }
                catch (Exception e) {
                    ClassLoggers.logException(this.classLogger.logger, e);
                }
                this.setResult(30003);
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before the callback is registered and before any login request below, so no
        // login result can arrive without a manager to receive it.
        this.callbackManager = CallbackManager.Factory.create();
        // Cancel, error and success are all handled the same way: the token is checked again, and
        // what it holds decides the result code.
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>(){

            @Override
            public void onCancel()
            {
                ShpCheckFacebookPermissionsActivity.this.checkPermissionsAndFinish();
            }

            @Override
            public void onError(FacebookException facebookException) {
                ShpCheckFacebookPermissionsActivity.this.checkPermissionsAndFinish();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                ShpCheckFacebookPermissionsActivity.this.checkPermissionsAndFinish();
            }
        });
        this.setContentView(R.layout.check_fb_permissions);
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("permissions")) {
            this.permissions = this.getIntent().getExtras().getStringArrayList("permissions");
        }
        // The first path needs three things: a connected Facebook social account, a current token,
        // and a permission set on that token.
        if (PeldarexApplication.getSocialAccounts().facebook.isConnected() && AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions() != null) {
            if (AccessToken.getCurrentAccessToken().getPermissions().containsAll(this.permissions)) {
                this.checkPermissionsAndFinish();
            } else if (AppUtils.areReadPermissions(this.permissions)) {
                LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
            } else {
                LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
            }
        } else if (Boolean.TRUE.equals(ActivityInjector.from((Context) this).getBoolean("merge_with_facebook_enabled"))) {
            // If the stored account already lists facebook, permissions are requested directly;
            // otherwise the account is linked first through the connect screen.
            if (PeldarexApplication.getAccountManager().accountStore.getAccount().connectedAccountTypes.contains("facebook")) {
                if (AppUtils.areReadPermissions(this.permissions)) {
                    LoginManager.getInstance().logInWithReadPermissions(this, this.permissions);
                } else {
                    LoginManager.getInstance().logInWithPublishPermissions(this, this.permissions);
                }
            } else {
                Intent intent = new Intent(this, ShpConnectFacebookAccountActivity.class);
                intent.putExtra("account_type", "facebook");
                User user = PeldarexApplication.getAccountManager().accountStore.getAccount().user;
                if (user == null) {
                    user = new User();
                }
                // This block always runs because user was made non-null above. The extra receives
                // the stored user, or a new empty User if none is stored.
                if (user != null) {
                    User user2 = PeldarexApplication.getAccountManager().accountStore.getAccount().user;
                    User user3;
                    if (user2 == null) {
                        user3 = new User();
                    } else {
                        user3 = user2;
                    }
                    intent.putExtra("user", user3);
                }
                // The result comes back to onActivityResult under request code 3011.
                this.startActivityForResult(intent, 3011);
            }
        } else {
            try {
                PeldarexApplication.getAnalytics().trackEvent("Check Facebook Permissions", "OK, but no token", String.valueOf(this.permissions), null);
            }
            catch (Exception e) {
                ClassLoggers.logException(this.classLogger.logger, e);
            }
            // Reached when Facebook is neither connected nor mergeable, and it reports 30003
            // without starting any login.
            this.setResult(30003);
            this.finish();
        }
    }

}
