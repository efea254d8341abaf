/*
 * Shows the user's active in-app subscription: its title, its features one per row with dividers
 * between them, and a button that opens this app's store page to manage the subscription. Views
 * are bound right after the layout is set, and the subscription is read once from the IapManager
 * singleton. If there is no manager or no active subscription, a short error toast is shown and
 * the screen finishes without setting up the toolbar or the list. Each onStart reports the screen
 * to the screen tracker and the category tracker.
 */
package com.peldarex.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexIAPProduct;
import com.peldarex.android.iap.entity.StoreFeature;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.base.ActivityHost;
import com.peldarex.android.ui.customviews.SubscriptionFeaturesView;

import java.util.List;

public class SubscriptionStatusActivity extends ShpBasicActivity {

    @BindView(R.id.subscription_status_info_item_holder)
    LinearLayout subscriptionInfos;

    @BindView(R.id.activity_shp_premium_status_manage_subscription_button)
    View manageSubscriptionsButton;

    @BindView(R.id.activity_shp_premium_status_subscription_length)
    TextView subscriptionLength;

    private View.OnClickListener manageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShubiEvent.create("manage_abo_clicked").send();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
            startActivity(goToMarket);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shp_premium_status);
        // Binding has to follow setContentView, because the ids are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        // A missing IapManager instance is handled the same way as having no active subscription.
        PeldarexIAPProduct activeSubscription = IapManager.getInstance() == null ? null : IapManager.getInstance().getActiveSubscription();
        if (activeSubscription == null) {
            // show an error
            Toast.makeText(this, R.string.subscription_status_error_message, Toast.LENGTH_SHORT).show();
            finish();
        } else {

            Toolbar toolbar = (Toolbar) findViewById(R.id.activity_shp_premium_status_toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(getString(R.string.subscription));

            // A null or empty title leaves the layout's default text in the length view.
            if (!TextUtils.isEmpty(activeSubscription.getTitle())) {
                subscriptionLength.setText(activeSubscription.getTitle());
            }
            manageSubscriptionsButton.setOnClickListener(manageClickListener);

            // An empty feature list adds no rows and no dividers.
            final List<StoreFeature> featureList = activeSubscription.getFeatures();
            // count gives each row's position, so dividers go only between rows. With three
            // features, dividers are added after positions 0 and 1, giving feature, divider,
            // feature, divider, feature.
            int count = 0;
            for (StoreFeature feature : featureList) {
                SubscriptionFeaturesView infoItem = new SubscriptionFeaturesView(this);
                subscriptionInfos.addView(infoItem.bind(feature));

                // divider between features, none after the last one
                if (count < featureList.size() - 1) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflating with the holder as parent and attachToRoot set to false gives the
                    // divider the holder's layout params without attaching it. It is added
                    // explicitly right after.
                    View v = inflater.inflate(R.layout.view_divider, subscriptionInfos, false);
                    subscriptionInfos.addView(v);
                }
                count++;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so each return to this screen is tracked again.
        PeldarexApplication.getScreenTracker().trackScreen("/subscription_status/");
        PeldarexApplication.getCategoryTracker().trackCategoryScreen("Service/Rubrikenmaerkte/Sonstiges", "/subscription_status/");
    }

    @Override
    public final void onActivityHook() {
    }

    /**
     * This screen has no navigation drawer, and it acts as its own Activity and its own
     * ActivityHost.
     */
    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getActivityView() {
        return this;
    }
}
