/*
 * Builds a share screen for the app. onCreate inflates the layout, creates the Facebook callback
 * manager, and assembles a ShareOptions from string resources and the source screen passed in the
 * launching intent. It then adds a ShareBarFragment that carries those options as arguments.
 * Activity results are passed on to the callback manager, so Facebook dialogs opened from this
 * screen can report their outcome. onResume logs the app activation event each time the screen
 * comes back to the foreground.
 */
package com.peldarex.android.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.CallbackManager;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.sharing.ShareBarFragment;
import com.peldarex.android.ui.customviews.ShpMessageLineView;
import com.peldarex.android.core.common.entity.sharing.FacebookShareContent;
import com.peldarex.android.core.common.entity.sharing.ShareOptions;

import java.util.List;

import com.facebook.appevents.AppEventsLogger;

import provider.ActivityProvider;

import java.util.Collections;

import com.peldarex.android.utils.Logger;

/**
 * Screen hosting a share bar fragment; tapping any of its three wired views closes it. It also
 * hands itself out as the FragmentActivity through getHostActivity.
 */
public class ShpShareActivity extends AppCompatActivity implements View.OnClickListener, ActivityProvider {
    /**
     * Set in onCreate; onActivityResult calls it unguarded, so it must exist before any result is
     * delivered.
     */
    public CallbackManager callbackManager;

    public ShpShareActivity() {
        Logger.debug(this.getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK checks requestCode against its own pending dialogs and hands the outcome to the
        // callbacks registered on this manager.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View view) {
        // The tapped view is ignored, so all three wired views behave the same.
        this.finish();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558961);
        this.callbackManager = CallbackManager.Factory.create();
        final View viewById = this.findViewById(2131363263);
        final View viewById2 = this.findViewById(2131362334);
        final View viewById3 = this.findViewById(2131362333);
        viewById.setOnClickListener(this);
        viewById3.setOnClickListener(this);
        viewById2.setOnClickListener(this);
        // The cast requires the view under this id to be a ShpMessageLineView; any other type
        // throws ClassCastException here.
        final ShpMessageLineView shpMessageLineView = (ShpMessageLineView)this.findViewById(2131362335);
        final PeldarexApplication application = PeldarexApplication.instance;
        final String string = this.getResources().getString(2131951957);
        final FacebookShareContent facebookShareContent = new FacebookShareContent();
        facebookShareContent.setContentUrl("http://marketplace.example");
        facebookShareContent.setContentDescription(this.getResources().getString(2131952801));
        final String message = this.getString(2131953794);
        final String string2 = this.getString(2131952046);
        final String string3 = this.getString(2131952739);
        final ShareOptions.Type shareTarget = ShareOptions.Type.App;
        final Bundle extras = this.getIntent().getExtras();
        ShareOptions.SourceScreen shareSource;
        // With no extras at all the source falls back to Undefined, but extras that lack
        // "extra_source" make getSerializable return null, so shareSource is then null, not
        // Undefined.
        if (extras != null) {
            shareSource = (ShareOptions.SourceScreen)extras.getSerializable("extra_source");
        }
        else {
            shareSource = ShareOptions.SourceScreen.Undefined;
        }
        final String additionalText = this.getString(2131953211);
        // The same message fills three consecutive text slots, and the ninth argument joins it to
        // the extra text with one space, so "A" and "B" give "A B".
        final ShareOptions shareOptions = new ShareOptions("", shareTarget, shareSource, message, message, message, string2, string3, message + " " + additionalText, "", facebookShareContent);
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        final Object shareBarType = ShareBarFragment.Companion;
        final Bundle arguments = new Bundle();
        arguments.putInt("arg_layout_res_id", 2131558735);
        // Passed as a Parcelable in the arguments Bundle, which the fragment reads back and which
        // the framework keeps when the fragment is recreated.
        arguments.putParcelable("arg_share_options", shareOptions);
        final ShareBarFragment shareBarFragment = new ShareBarFragment();
        shareBarFragment.setArguments(arguments);
        // commit() schedules the add to run later, so the fragment is not yet attached when the
        // message line below is filled in.
        beginTransaction.add(2131364037, shareBarFragment).commit();
        shpMessageLineView.setMessageTitle(this.getResources().getString(2131952048));
        shpMessageLineView.setMessageSubtitle(this.getResources().getString(2131951802));
    }

    @Override
    public void onResume() {
        super.onResume();
        final PeldarexApplication application = PeldarexApplication.instance;
        final List<String> values = Collections.emptyList();
        // Report the app activation event
        Intrinsics.checkNotNullParameter("fb_mobile_activate_app", "eventName");
        // Runs on every resume, not only on first launch, so returning to this screen logs the
        // event again.
        AppEventsLogger.newLogger(this).logEvent("fb_mobile_activate_app");
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }
}
