/*
 * Hosts the campus verification fragment declared in its layout and answers the ActivityHost calls
 * with itself. When told that an account connection has started, it asks the fragment to recompute
 * its view state.
 */
package com.peldarex.android.ui.campus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.campus.fragment.CampusVerificationFragment;
import com.peldarex.android.ui.interfaces.ActivityHost;

public class CampusVerificationActivity extends ShpBasicActivity implements ActivityHost {

    private CampusVerificationFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.campus_verification_activity);
        // The cast fragment is kept so onAccountConnectStarted can reach it later; it is null if
        // the layout holds no campus_fragment.
        fragment = (CampusVerificationFragment) getSupportFragmentManager().findFragmentById(R.id
                .campus_fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public final ActivityHost getHost() {
        return this;
    }

    /**
     * With a null fragment the notification is dropped.
     */
    @Override
    public final void onAccountConnectStarted() {
        if (fragment != null) {
            fragment.refreshState();
        }
    }
}
