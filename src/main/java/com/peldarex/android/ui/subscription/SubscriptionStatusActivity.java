/*
 * Shows the user's active subscription: its length, one row for each product feature with dividers
 * in between, an optional footnote and a button that opens the app's store page. onCreate sets the
 * layout, injects dependencies and binds views, then reads the active product from the IAP
 * manager's product store. With no store or no active product it shows an error toast and closes.
 * Otherwise it fills the screen from the product and from the app-wide text resources. onStart
 * records screen and page views each time the screen becomes visible.
 */
package com.peldarex.android.ui.subscription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ActivityInjector;
import com.peldarex.android.iap.entity.PeldarexIAPProduct;
import com.peldarex.android.iap.entity.StoreFeature;
import com.peldarex.android.photopicker.TextResourceHolder;
import com.peldarex.android.ui.customviews.SubscriptionFeaturesView;
import com.peldarex.tracking.event.TrackingEvent;

import java.util.List;
import java.util.Map;

public class SubscriptionStatusActivity extends AppCompatActivity {
    @BindView(R.id.activity_subscription_status_manage_subscription_button)
    View manageSubscriptionsButton;
    @BindView(R.id.subscriptionStatusFootnote)
    TextView subscriptionFootnote;
    @BindView(R.id.subscription_status_info_item_holder)
    LinearLayout subscriptionInfos;
    @BindView(R.id.activity_subscription_status_length)
    TextView subscriptionLength;
    private View.OnClickListener manageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TrackingEvent trackingEvent = new TrackingEvent("manage_abo_clicked");
            // The event starts with no parameters and is filled with its default ones before it is
            // tracked.
            trackingEvent.parameters.putAll(trackingEvent.defaultParameters);
            TrackingEvent.EventTracker.instance.track(trackingEvent);
            Intent intent = new Intent("android.intent.action.VIEW");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("market://details?id=");
            stringBuilder.append(getApplicationContext().getPackageName());
            intent.setData(Uri.parse(stringBuilder.toString()));
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscription_status);
        // Injection runs after setContentView and before binding; the view fields are usable only
        // once ButterKnife.bind has returned.
        ActivityInjector.Injector.inject(this);
        ButterKnife.bind(this);
        PeldarexIAPProduct peldarexIAPProduct = null;
        // The store can be absent, and the active product can be null even when the store exists;
        // both cases end in the error path below.
        if (PeldarexApplication.getIapManager().productStore != null) {
            peldarexIAPProduct = PeldarexApplication.getIapManager().productStore.getActiveProduct();
        }
        if (peldarexIAPProduct == null) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, R.string.subscription_status_error_message, 0).show();
            // finish does not stop onCreate, so the return is what skips the toolbar and content
            // setup.
            finish();
            return;
        }
        setSupportActionBar((Toolbar) findViewById(R.id.activity_subscription_status_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The screen title comes from the shared text resources under subscription_store.header.
        setTitle(((TextResourceHolder.TextResource) PeldarexApplication.getTextResources().get("subscription_store.header")).getText());
        // An empty or null lengthText leaves the layout's default text in place.
        if (!TextUtils.isEmpty(peldarexIAPProduct.lengthText)) {
            this.subscriptionLength.setText(peldarexIAPProduct.lengthText);
        }
        this.manageSubscriptionsButton.setOnClickListener(this.manageClickListener);
        List<StoreFeature> list = peldarexIAPProduct.features;
        // Counts the features so the divider check can tell the last one; for 3 features, dividers
        // follow i = 0 and 1 but not 2, giving 3 rows and 2 dividers, and an empty list adds
        // nothing.
        int i = 0;
        for (StoreFeature feature : list) {
            SubscriptionFeaturesView subscriptionFeaturesView = new SubscriptionFeaturesView(this);
            subscriptionFeaturesView.setFeature(feature);
            this.subscriptionInfos.addView(subscriptionFeaturesView);
            // a divider between features, none after the last one
            if (i < list.size() - 1) {
                // attachToRoot is false so addView does the attaching; the holder is still passed
                // so the divider's layout parameters are created for a LinearLayout.
                this.subscriptionInfos.addView(((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.view_divider, this.subscriptionInfos, false));
            }
            i++;
        }
        Map<String, TextResourceHolder.TextResource> textResources = PeldarexApplication.getTextResources();
        // The footnote shows only when the text resources contain its key; 0 is View.VISIBLE.
        if (textResources.containsKey("subscription_store.footnote")) {
            TextResourceHolder.TextResource footnote = textResources.get("subscription_store.footnote");
            this.subscriptionFootnote.setText(footnote.getText());
            this.subscriptionFootnote.setVisibility(0);
            return;
        }
        // 8 is View.GONE, so without a footnote the view also takes no space.
        this.subscriptionFootnote.setVisibility(8);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so returning from the store page is tracked again.
        PeldarexApplication.getScreenTracker().trackScreen("/subscription_status/");
        PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/subscription_status/");
    }
}
