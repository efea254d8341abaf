/*
 * Handles the data of the launching intent: actions read from a peldarex link are either handed to
 * the action router while the activity stays open, or the activity finishes and restarts
 * MainActivity in a fresh task. While it is open, it listens on the local broadcast manager for
 * the PayPal-connected broadcast and finishes when that broadcast arrives.
 */
package com.peldarex.android.ui.tab;

import C2.PeldarexActionParser;

import K1.PeldarexActionRouter;

import M3.TabBaseActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldarex.elisa.core.entity.PeldarexAction;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GappTabActivity extends TabBaseActivity {

    @Inject
    public PeldarexActionParser actionParser;

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public final FinishReceiver finishReceiver = new FinishReceiver();

    // Closes this activity once the PayPal connection has been reported
    class FinishReceiver extends BroadcastReceiver {
        @Override public final void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter("com.peldarex.android.PAYPAL_CONNECTED");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);

        List<PeldarexAction> actionList;
        Uri uri = getIntent().getData();
        if (uri == null) {
            actionList = Collections.emptyList();
        } else {
            Uri data = getIntent().getData();
            // Stays empty when the link has no scheme, so the check below fails and no actions are
            // parsed.
            String scheme = "";
            if (data != null && data.getScheme() != null) {
                scheme = data.getScheme();
            }

            actionList = Collections.emptyList();
            // Links of the form peldarex://.../a?json=... carry the actions to run
            if ("peldarex".equals(scheme)) {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() == 1 && pathSegments.get(0).equalsIgnoreCase("a")) {
                    String json = uri.getQueryParameter("json");
                    if (json != null) {
                        try {
                            actionList = actionParser.parseActions(new JSONObject(json));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        boolean isForExternalApp = false;

        // One match is enough: if any action has one of these five types, the whole list is
        // routed; otherwise none of the actions is run here.
        for (PeldarexAction action : actionList) {
            PeldarexAction.ActionType type = action.getType();
            boolean isBackActionOpenWebHandledAction =
                type == PeldarexAction.ActionType.PAYPAL_MERCHANT_ONBOARDING_COMPLETE
                    || type == PeldarexAction.ActionType.SHIPPING_LABEL_PURCHASE_COMPLETE
                    || type == PeldarexAction.ActionType.MAKE_OFFER
                    || type == PeldarexAction.ActionType.APPLE_SIGN_IN
                    || type == PeldarexAction.ActionType.OPEN_URL;

            if (isBackActionOpenWebHandledAction) {
                isForExternalApp = true;
                break;
            }
        }

        if (isForExternalApp) {
            PeldarexActionRouter.getInstance().route(this, actionList);
        } else {
            // The new intent keeps the original action and data through cloneFilter, and the
            // clear-task and new-task flags start MainActivity on its own in a fresh task.
            finish();

            Intent intent = getIntent().cloneFilter();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }
}
