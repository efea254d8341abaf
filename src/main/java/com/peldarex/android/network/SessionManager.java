package com.peldarex.android.network;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.core.common.entity.ping.PingData;
import com.peldarex.android.core.network.PeldarexErrorResponse;
import com.peldarex.android.core.network.ResponseListener;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.elisa.core.entity.Account;

import java.util.ArrayList;

/**
 * The session as the older screens ask it (PeldarexApplication.getSessionManager()): the login
 * state of the app's session, the signed-in user made from the account repository's account, the
 * app's ping, and a flag for a log-in that has started and not finished yet.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private volatile boolean loginInProgress;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return PeldarexApplication.instance.session.getLoginState().isLoggedIn();
    }

    /** The signed-in user (id, name, e-mail, profile types of the current account); null when logged out. */
    public PeldarexUser getUser() {
        if (!isLoggedIn()) {
            return null;
        }
        Account account = PeldarexApplication.getCurrentAccount();
        PeldarexUser user = new PeldarexUser();
        user.setId(account.getUser().getId());
        user.name = account.getUser().getName();
        user.email = account.getEmail();
        user.setProfileTypes(new ArrayList<>(account.getProfileTypes()));
        return user;
    }

    public void setLoginInProgress() {
        loginInProgress = true;
    }

    public void clearLoginInProgress() {
        loginInProgress = false;
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    /** True once a ping has answered: the ping's menu data is there. */
    public boolean hasPinged() {
        return PeldarexApplication.instance.identityManager.getMenuData() != null;
    }

    /** Pings the server; the callback gets the ping data or the error on the main thread. */
    public void ping(final ResponseCallback callback) {
        PeldarexApplication.instance.identityManager.fetchPing(false, new ResponseListener<PingData>() {
            @Override
            public void onError(PeldarexErrorResponse error) {
                PeldarexApplication.instance.getHandler().post(() -> callback.onError(new NetworkError(error.throwable)));
            }

            @Override
            public void onResponse(PingData response) {
                PeldarexApplication.instance.getHandler().post(() -> callback.onSuccess(response));
            }
        });
    }
}
