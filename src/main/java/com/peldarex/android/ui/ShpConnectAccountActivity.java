/*
 * Connects a Facebook account to the user passed in the intent extras. On create it registers a
 * Facebook login callback, reads the account type and user from the extras, and finishes at once
 * if no user is given. Otherwise it starts a read-permission login, unless the session manager
 * reports a login already in progress. The login result comes back through onActivityResult into
 * the CallbackManager, which calls the registered callback; that callback sends the current access
 * token to the API client's connectFacebookAccount. A true reply adds the "fb" profile type to the
 * session user, broadcasts the change, sets result code 3001 and flags connectSuccess, and each
 * API reply or error finishes the activity. onDestroy logs out of Facebook unless connectSuccess
 * was set.
 */
package com.peldarex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.android.exceptions.ApiException;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.ui.errors.ErrorHelper;
import com.peldarex.android.ui.interfaces.ActivityHost;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

public class ShpConnectAccountActivity extends ShpBasicActivity {

    /**
     * Created with the activity and used only to clear isConnecting one second after an API reply.
     */
    Handler handler = new Handler();
    /**
     * Blocks a second connect request while one is running; set when the request starts and
     * cleared 1000 ms after the reply rather than at once, so a repeated login success within that
     * second is ignored.
     */
    boolean isConnecting = false;
    String accountType = null;
    /**
     * Receives activity results from the login screen and hands them to the callback registered
     * below; it must exist before the login starts.
     */
    private CallbackManager callbackManager;
    private PeldarexUser user;
    /**
     * Set only after the API confirmed the connection; onDestroy reads it to decide whether to log
     * out of Facebook.
     */
    boolean connectSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("ShpConnectAccountActivity onCreate()");

        callbackManager = CallbackManager.Factory.create();
        final ShpConnectAccountActivity activity = this;
        // Registration comes before logInWithReadPermissions further down, so the callback is in
        // place when the login result arrives.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        try {
                            PeldarexApplication.getTracker().trackEvent("Connect Account", "Facebook", "Session Open", null);
                        } catch (Exception e) {
                            logger.logException(e);
                        }
                        // The spinner is shown through runOnUiThread so the view is touched only
                        // on the UI thread, whichever thread runs this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View myView = findViewById(R.id.loading_progress_bar_container);
                                if (myView != null) {
                                    myView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        if (!isConnecting) {
                            isConnecting = true;
                            // Stays null when the SDK has no current token, and null is then
                            // passed to the API client.
                            String accessToken = null;
                            if (AccessToken.getCurrentAccessToken() != null) {
                                accessToken = AccessToken.getCurrentAccessToken().getToken();
                            }
                            PeldarexApplication.getApiClient().connectFacebookAccount(accessToken, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    Boolean result = (Boolean) data;
                                    // Sent for every reply, whether the result is true or false.
                                    AppUtils.sendLocalBroadcast(activity, "user_avatar_changed");
                                    if (handler != null) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                isConnecting = false;
                                            }
                                        }, 1000L);
                                    }
                                    if (result) {
                                        // The hasProfileType check keeps "fb" from being added to
                                        // the user twice.
                                        if (!PeldarexApplication.getSessionManager().getUser()
                                                .hasProfileType("fb")) {
                                            PeldarexApplication.getSessionManager().getUser().addProfileType("fb");
                                        }
                                        AppUtils.sendLocalBroadcast(activity,
                                                "user_merged_accounts");
                                        connectSuccess = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(
                                                        activity,
                                                        getString(R.string.account_connect_facebook_success),
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        });

                                        try {
                                            PeldarexApplication.getTracker().trackEvent("Account Connected", accountType, null, null);
                                        } catch (Exception e) {
                                            logger.logException(e);
                                        }

                                        // This is the only result code the activity sets, so the
                                        // caller sees 3001 only after a confirmed connection.
                                        setResult(3001);
                                    }
                                    // Finishes for a false result too; hideLoadingIndicator still
                                    // posts its view change after finish has been called.
                                    finish();
                                    try {
                                        hideLoadingIndicator();
                                    } catch (Exception e) {
                                        logger.logException(e);
                                    }
                                }

                                @Override
                                public void onError(NetworkError error) {
                                    if (handler != null) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                isConnecting = false;
                                            }
                                        }, 1000L);
                                    }
                                    hideLoadingIndicator();
                                    try {
                                        Throwable e = error.getException();
                                        // Only ApiException failures produce a toast; other
                                        // network failures close the screen without a message.
                                        if (e instanceof ApiException) {
                                            String errorString = ErrorHelper
                                                    .getErrorMessage(activity, (ApiException) e);
                                            Toast.makeText(activity, errorString,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        logger.logException(e);
                                    }
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {
                        try {
                            PeldarexApplication.getTracker().trackEvent("Connect Account", "Facebook", "Login Failed", null);
                        } catch (Exception e1) {
                            logger.logException(e1);
                        }
                        try {
                            // Logging out after an SDK error drops any partial Facebook session
                            // before the screen closes.
                            LoginManager.getInstance().logOut();
                        } catch (Exception ex) {
                            logger.logException(ex);
                        }
                        finish();
                    }
                });

        setContentView(R.layout.connect_account);

        // Defaults to "facebook" when the extra is absent. Only "facebook", in any case, starts a
        // login, so another type with a user present leaves the activity open and idle.
        accountType = "facebook";
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("account_type")) {
            accountType = getIntent().getExtras().getString("account_type");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("user")) {
            user = getIntent().getExtras().getParcelable("user");
        }

        // Without a user the login is never started.
        if (user == null) {
            finish();
        } else if (accountType.equalsIgnoreCase("facebook")) {
            // If another login is already in progress, the activity closes instead of starting a
            // second one.
            if (!PeldarexApplication.getSessionManager().isLoginInProgress()) {
                Logger.debug("Connecting with Facebook");
                LoginManager.getInstance().logInWithReadPermissions(
                        ShpConnectAccountActivity.this, AppUtils.FACEBOOK_PERMISSIONS);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("ShpConnectAccountActivity onActivityResult");
        Logger.debug("requestCode " + requestCode);
        Logger.debug("requestCode >> 16 " + (requestCode >> 16));
        Logger.debug("resultCode " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result here is what triggers the FacebookCallback registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result code 0 is Activity.RESULT_CANCELED, so backing out of the login closes this
        // screen; onCancel itself does nothing.
        if (resultCode == 0) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("ShpConnectAccountActivity onResume()");
    }

    @Override
    public void onStop() {
        Logger.debug("ShpConnectAccountActivity onStop()");

        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger.debug("ShpConnectAccountActivity onDestroy");

        // A failed, cancelled or unconfirmed attempt leaves no Facebook session behind.
        if (!connectSuccess) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                logger.logException(e);
            }
        }

        super.onDestroy();
    }

    /**
     * Posts to the UI thread, so it can be called from the network callbacks above.
     */
    public final void hideLoadingIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View myView = findViewById(R.id.loading_progress_bar_container);
                if (myView != null) {
                    myView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * This activity takes no action when told that an account connection has started.
     */
    @Override
    public final void onAccountConnectStarted() {
        //nop
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getHost() {
        return this;
    }
}
