/*
 * Shows a subscription store screen, turns the store's first product group into tappable price
 * buttons, and starts a purchase for the product the user taps. onCreate reads an IAPFlowAction
 * from the launch intent or saved state, then asks the IAP manager to load the store; its callback
 * calls showStore, which builds the buttons, feature rows and footnote only for the PURCHASE flow
 * type. A tap runs doPurchase, whose callback sends analytics and then either marks the flow
 * action successful, broadcasts it through IAPResultNotifier and closes the screen, or passes the
 * error code to handleError. handleError chooses an analytics label and usually an error dialog
 * whose OK button closes the screen. The flowAction and purchasing fields are shared by these
 * steps, and flowAction is saved and restored across recreation under the same extra key it is
 * read from.
 */
package com.peldarex.android.ui.subscription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GeneratedRequestManagerFactory;
import com.peldarex.android.ActivityInjector;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.iap.IAPCallback;
import com.peldarex.android.iap.IAPManager;
import com.peldarex.android.iap.IAPResultNotifier;
import com.peldarex.android.iap.entity.IAPFlowAction;
import com.peldarex.android.iap.entity.PeldarexIAPProduct;
import com.peldarex.android.iap.entity.PeldarexIAPProductGroup;
import com.peldarex.android.iap.entity.PeldarexIAPStatus;
import com.peldarex.android.iap.entity.PeldarexIAPStore;
import com.peldarex.android.iap.entity.StoreFeature;
import com.peldarex.android.location.LocationHelper;
import com.peldarex.android.photopicker.TextResourceHolder;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.base.ActivityCallbacks;
import com.peldarex.android.ui.customviews.DefaultSubscriptionButtonView;
import com.peldarex.android.ui.customviews.FatSubscriptionButtonView;
import com.peldarex.android.ui.customviews.SubscriptionFeaturesView;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.tracking.events.TrackingEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubscriptionLandingActivity extends ShpBasicActivity {
    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate after setContentView, so
     * nothing may touch them before that point.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.subscription_infos)
    LinearLayout subscriptionInfos;
    @BindView(R.id.subscription_button_holder)
    LinearLayout subscriptionButtonHolder;
    @BindView(R.id.subscription_footnote)
    TextView subscriptionFootnote;
    @BindView(R.id.subscription_progressbar)
    ProgressBar subscriptionProgressbar;
    /**
     * The flow this screen serves: its flowType picks what showStore renders, its source and
     * trackingLabel feed analytics, and its success flag is set before it is broadcast as the
     * result.
     */
    IAPFlowAction flowAction;
    /**
     * showStore builds buttons only while this is false; doPurchase's callback, handleError and
     * showErrorDialog all reset it to false.
     */
    boolean purchasing;
    /**
     * Assigned in onCreate before loadStore is called, because the load callback and
     * onActivityResult both read it.
     */
    IAPManager iapManager;

    @Override
    public final int getStatusBarColour() {
        return ContextCompat.getColor(this, R.color.subscription_gradient_start);
    }

    @Override
    public final boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public final void onIapActionSuccess() {
    }

    @Override
    public final Activity getHostActivity() {
        return null;
    }

    @Override
    public final ActivityCallbacks getActivityCallbacks() {
        return null;
    }

    /**
     * Listens for IAP result broadcasts while registered; the registration happens in onResume.
     */
    private BroadcastReceiver iapReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            IAPFlowAction iAPFlowAction = (IAPFlowAction) intent.getExtras().getParcelable("EXTRA_IAP_ACTION");
            // Only a non-null action whose success flag is set reaches the success hook;
            // unsuccessful broadcasts are ignored here.
            if (iAPFlowAction != null && iAPFlowAction.success) {
                ClassLoggers.ClassLogger classLogger = logger;
                String message = "mIapReceiver isActionSuccess: " + iAPFlowAction.success;
                ClassLoggers.debug(classLogger.tag, message);
                onIapActionSuccess();
            }
        }
    };

    /**
     * Logs and tracks a "Buy" event, then hands the product and the current flow action to the IAP
     * manager; everything that follows the store's answer happens in purchaseCallback.
     */
    private void doPurchase(final PeldarexIAPProduct peldarexIAPProduct) {
        ClassLoggers.debug(logger.tag, "doPurchase request sent");
        final IAPCallback<PeldarexIAPStatus> purchaseCallback = new IAPCallback<PeldarexIAPStatus>() {
            @Override
            public final void onCallBack(TextResourceHolder<PeldarexIAPStatus> textResourceHolder) {
                // Cleared first so that both result paths below leave the screen able to rebuild
                // its buttons.
                purchasing = false;
                ClassLoggers.debug(logger.tag, "doPurchase: " + textResourceHolder.isSuccess());
                ClassLoggers.debug(logger.tag, "flowType: " + flowAction.flowType.toString());
                TrackingEvent trackingEvent = new TrackingEvent("iap_purchase");
                // A product without a group is reported with an empty group string rather than
                // null.
                String str = peldarexIAPProduct.productGroup == null ? "" : peldarexIAPProduct.productGroup;
                trackingEvent.params.put("product_group", TrackingEvent.toValue((Object) str));
                str = peldarexIAPProduct.productId;
                trackingEvent.params.put("product_id", TrackingEvent.toValue((Object) str));
                str = String.valueOf(textResourceHolder.isSuccess());
                trackingEvent.params.put("success", TrackingEvent.toValue((Object) str));
                trackingEvent.params.putAll(trackingEvent.defaultParams);
                TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
                // On success two more events are sent before the flow action is updated, so
                // analytics are recorded even though the screen closes right after.
                if (textResourceHolder.isSuccess()) {
                    trackingEvent = new TrackingEvent("subscription_purchased");
                    str = peldarexIAPProduct.productId;
                    trackingEvent.params.put("subscription_id", TrackingEvent.toValue((Object) str));
                    trackingEvent.params.putAll(trackingEvent.defaultParams);
                    TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
                    // Each analytics call is wrapped in try/catch so that a tracker failure is
                    // only logged and cannot stop the result from being delivered.
                    try {
                        PeldarexApplication.getGATracker().trackEvent("Subscription", "Transaction Complete", peldarexIAPProduct.productId, Long.valueOf(0L));
                    } catch (Exception e) {
                        ClassLoggers.error(logger.tag, "GA Tracking error", e);
                    }
                    SubscriptionLandingActivity subscriptionLandingActivity = SubscriptionLandingActivity.this;
                    // success is set before sendResult so that receivers of the broadcast,
                    // including iapReceiver, see the flow action as successful.
                    subscriptionLandingActivity.flowAction.success = true;
                    IAPResultNotifier.sendResult(subscriptionLandingActivity, subscriptionLandingActivity.flowAction);
                    // Closing the screen after a successful purchase ends the store flow; the
                    // return stops the error path below from running.
                    SubscriptionLandingActivity.this.finish();
                    return;
                }
                // Failure path: the error is tracked with the store's error message, the flow
                // action is marked unsuccessful, and handleError decides what the user sees.
                trackSubscriptionError(textResourceHolder, peldarexIAPProduct);
                flowAction.success = false;
                handleError(textResourceHolder.getErrorCode());
            }
        };
        try {
            // The product id is read only when the product is non-null, so this tracking call
            // itself does not fail on a null product.
            PeldarexApplication.getGATracker().trackEvent("Subscription", "Buy", peldarexIAPProduct != null ? peldarexIAPProduct.productId : null, Long.valueOf(0L));
        } catch (Exception e) {
            ClassLoggers.error(logger.tag, "GA Tracking error", e);
        }
        // The activity is passed so the IAP manager can launch the store's purchase UI; that UI
        // returns through onActivityResult.
        iapManager.purchase(this, flowAction, peldarexIAPProduct, purchaseCallback);
    }

    /**
     * Turns a purchase or store error code into an analytics event and, for every code except the
     * cancellation case, an error dialog that closes the screen when dismissed.
     */
    private void handleError(int errorCode) {
        ClassLoggers.debug(logger.tag, "handleError() errorCode: " + errorCode);
        purchasing = false;
        // When a user is present and IAP is disabled in the app config, the screen closes at once
        // with no dialog and no tracking.
        if (PeldarexApplication.getCurrentUser() != null && !PeldarexApplication.getAppConfig().iapSettings.isEnabled()) {
            finish();
            return;
        }
        // Stays null and is used as the tracking label whenever flowAction is null.
        String label = null;
        switch (errorCode) {
            case 8011:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Error", String.valueOf(errorCode), null);
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                }
                showErrorDialog(R.string.Error, getString(R.string.subscription_invalid_purchase));
                return;
            case 111114:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Unspecified error: 2603", flowAction != null ? flowAction.trackingLabel : label, Long.valueOf(0L));
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                }
                showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2603)));
                return;
            // Cancellation is only tracked: no dialog is shown, so the screen stays open and the
            // user can pick another product.
            case 111115:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Transaction Cancelled", flowAction != null ? flowAction.trackingLabel : label, Long.valueOf(0L));
                    return;
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                    return;
                }
            case 1111112:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Error saving In-App Purchase", flowAction != null ? flowAction.trackingLabel : label, Long.valueOf(0L));
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                }
                showErrorDialog(R.string.Error, getString(R.string.There_was_an_error_during_saving_iap_check_connection));
                return;
            case 1111113:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Error loading In-App Purchases", flowAction != null ? flowAction.trackingLabel : label, Long.valueOf(0L));
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                }
                showErrorDialog(R.string.Error, getString(R.string.There_was_an_error_during_loading_iap_try_again));
                return;
            // Any code not listed above falls through to a generic message formatted with the
            // number 2604.
            default:
                try {
                    PeldarexApplication.getGATracker().trackEvent("Subscription", "Unspecified error: 2604", flowAction != null ? flowAction.trackingLabel : label, Long.valueOf(0L));
                } catch (Exception e) {
                    ClassLoggers.error(logger.tag, "GA Tracking error", e);
                }
                showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2604)));
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInjector.INSTANCE.inject(this);
        // A null bundle means a fresh start, so the flow action comes from the launch intent and a
        // "subscription_viewed" event is tracked with its source; if the extra is absent,
        // flowAction stays unset.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("EXTRA_IAP_ACTION") && intent.getParcelableExtra("EXTRA_IAP_ACTION") != null) {
                try {
                    this.flowAction = (IAPFlowAction) intent.getParcelableExtra("EXTRA_IAP_ACTION");
                    TrackingEvent trackingEvent = new TrackingEvent("subscription_viewed");
                    String str = this.flowAction.source;
                    trackingEvent.params.put("source", TrackingEvent.toValue((Object) str));
                    trackingEvent.params.putAll(trackingEvent.defaultParams);
                    TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
                } catch (Exception e) {
                    ClassLoggers.error(this.logger.tag, e);
                    finish();
                }
            }
        } else {
            // On recreation the action comes from the key written by onSaveInstanceState, and
            // "subscription_viewed" is not sent again.
            this.flowAction = (IAPFlowAction) bundle.getParcelable("EXTRA_IAP_ACTION");
        }
        setContentView(R.layout.subscription_landing_page);
        // Must follow setContentView so the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(this.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateTitle();
        this.iapManager = PeldarexApplication.getIAPManager();
        this.iapManager.loadStore(new IAPCallback<LocationHelper.Result>() {
            @Override
            public final void onCallBack(TextResourceHolder<LocationHelper.Result> textResourceHolder) {
                // A non-null value shows the store immediately; otherwise showStore is tried once
                // more after 500 ms with whatever the manager holds by then.
                if (textResourceHolder.getData().getValue() != null) {
                    showStore(iapManager.store);
                } else {
                    // store not ready yet, try again shortly
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            showStore(iapManager.store);
                        }
                    }, 500L);
                }
                // Runs again after the load because updateTitle reads the styles map on each call,
                // so a header style available now replaces the default title.
                updateTitle();
            }
        });
    }

    /**
     * Renders the PURCHASE flow: checks the first product group's prices, picks a reference
     * product for savings, adds one button per product, then adds the feature rows and footnote
     * and hides the progress bar.
     */
    final void showStore(PeldarexIAPStore peldarexIAPStore) {
        final SubscriptionLandingActivity subscriptionLandingActivity = this;
        // Any flow type other than PURCHASE leaves the screen as the layout defines it.
        switch (subscriptionLandingActivity.flowAction.flowType) {
            case PURCHASE:
                ClassLoggers.debug(subscriptionLandingActivity.logger.tag, "Show ui because we are in consume or purchase state");
                // Shown while building (0 is View.VISIBLE); it is hidden again only when every
                // button has been built.
                subscriptionLandingActivity.subscriptionProgressbar.setVisibility(0);
                if (peldarexIAPStore == null) {
                    subscriptionLandingActivity.showErrorDialog(R.string.Error, subscriptionLandingActivity.getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2605)));
                    return;
                }
                // After the null check on the argument, the rest of the method reads the store
                // held by the application's IAP manager.
                final PeldarexIAPStore peldarexIAPStore2 = PeldarexApplication.getIAPManager().store;
                // Only the first product group is rendered.
                PeldarexIAPProductGroup productGroup = peldarexIAPStore2.productGroups.get(0);
                // While a purchase is in progress nothing is built, which keeps a late store
                // callback from adding a second set of buttons.
                if (!subscriptionLandingActivity.purchasing) {
                    boolean hasGroup = productGroup != null;
                    boolean allPricesValid = true;
                    // Stops at the first product without a valid price; an empty or null product
                    // list leaves allPricesValid true, so the screen renders with no buttons.
                    for (PeldarexIAPProduct product : (productGroup.products != null ? productGroup.products : new ArrayList<PeldarexIAPProduct>())) {
                        allPricesValid = hasValidPrice(product);
                        if (!allPricesValid) {
                            break;
                        }
                    }
                    if (hasGroup && allPricesValid) {
                        // The store callback or the delayed retry can arrive after the activity is
                        // finishing or destroyed, so views are added only while it is alive.
                        if (!subscriptionLandingActivity.isDestroyed() && !subscriptionLandingActivity.isFinishing()) {
                            List<PeldarexIAPProduct> arrayList3;
                            if (productGroup.products != null) {
                                arrayList3 = productGroup.products;
                            } else {
                                arrayList3 = new ArrayList<>();
                            }
                            // A display style of "fat" switches every button in the group to
                            // FatSubscriptionButtonView and changes how the price texts are laid
                            // out; a null style counts as not fat.
                            final boolean equals = (productGroup.displayStyle == null ? "" : productGroup.displayStyle).equals("fat");
                            // reference product: the first priced one of variant "a", else the last priced one
                            PeldarexIAPProduct candidate = null;
                            PeldarexIAPProduct peldarexIAPProduct2;
                            if (arrayList3 != null) {
                                Iterator<PeldarexIAPProduct> it2 = arrayList3.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        peldarexIAPProduct2 = candidate;
                                        break;
                                    }
                                    peldarexIAPProduct2 = it2.next();
                                    if (hasValidPrice(peldarexIAPProduct2)) {
                                        if ("a".equals(peldarexIAPProduct2.variant)) {
                                            break;
                                        }
                                        // prices are kept in micros; -1 marks a missing price
                                        double price = peldarexIAPProduct2.priceMicros != -1L ? peldarexIAPProduct2.priceMicros / 1E06 : peldarexIAPProduct2.priceMicros;
                                        // Every finite price passes this test, so candidate ends
                                        // up as the last validly priced product seen before the
                                        // loop ends or breaks.
                                        if (price < Double.MAX_VALUE) {
                                            candidate = peldarexIAPProduct2;
                                        }
                                    }
                                }
                            } else {
                                peldarexIAPProduct2 = null;
                            }
                            double productValuePerUnit;
                            // The reference price per duration unit, e.g. 9.99 over 1 unit gives
                            // 9.99; with no reference product it is -1.
                            if (peldarexIAPProduct2 != null) {
                                double price = peldarexIAPProduct2.priceMicros != -1L ? peldarexIAPProduct2.priceMicros / 1E06 : peldarexIAPProduct2.priceMicros;
                                productValuePerUnit = price / (double) peldarexIAPProduct2.durationUnits;
                            } else {
                                productValuePerUnit = -1.0d;
                            }
                            if (arrayList3 != null) {
                                for (PeldarexIAPProduct peldarexIAPProduct3 : arrayList3) {
                                    int percentageSaved = -1;
                                    if (hasValidPrice(peldarexIAPProduct3)) {
                                        double price = peldarexIAPProduct3.priceMicros != -1L ? peldarexIAPProduct3.priceMicros / 1E06 : peldarexIAPProduct3.priceMicros;
                                        // Only products dearer than the reference per-unit price
                                        // get a saving, e.g. 49.99 over 6 units against 9.99 gives
                                        // (49.99 / 59.94 - 1) * -100 = 16.6, rounded half-up to
                                        // 17.
                                        if (productValuePerUnit < price) {
                                            percentageSaved = BigDecimal.valueOf((price / (((double) peldarexIAPProduct3.durationUnits) * productValuePerUnit) - 1.0d) * -100.0d).setScale(0, RoundingMode.HALF_UP).intValue();
                                        }
                                    }
                                    LinearLayout linearLayout = subscriptionLandingActivity.subscriptionButtonHolder;
                                    // The fat subclass is created for the fat style, so both
                                    // styles go through the same DefaultSubscriptionButtonView
                                    // setters below.
                                    DefaultSubscriptionButtonView defaultSubscriptionButtonView = equals ? new FatSubscriptionButtonView(subscriptionLandingActivity) : new DefaultSubscriptionButtonView(subscriptionLandingActivity);
                                    String subscriptionDuration;
                                    String pricePerDuration;
                                    String price;
                                    double priceValue = peldarexIAPProduct3.priceMicros != -1L ? peldarexIAPProduct3.priceMicros / 1E06 : peldarexIAPProduct3.priceMicros;
                                    // A product with neither a currency nor a price shows the "not
                                    // available" text in all three places.
                                    if (peldarexIAPProduct3.currencyCode == null && priceValue == -1.0d) {
                                        subscriptionDuration = subscriptionLandingActivity.getString(R.string.subs_not_available);
                                        pricePerDuration = subscriptionLandingActivity.getString(R.string.subs_not_available);
                                        price = subscriptionLandingActivity.getString(R.string.subs_not_available);
                                    } else {
                                        // Price per billing period, e.g. 49.99 over a periodCount
                                        // of 6 gives about 8.33.
                                        BigDecimal localPricePerDuration = BigDecimal.valueOf(priceValue / (double) peldarexIAPProduct3.periodCount);
                                        subscriptionDuration = peldarexIAPProduct3.durationText;
                                        // The fat style puts the per-period amount in the price
                                        // field and a "per unit" text beside it; the default style
                                        // shows "amount/unit" beside the full price.
                                        if (equals) {
                                            price = String.valueOf(GeneratedRequestManagerFactory.a(peldarexIAPProduct3, localPricePerDuration.doubleValue()));
                                            pricePerDuration = String.format(subscriptionLandingActivity.getString(R.string.per), peldarexIAPProduct3.periodUnit);
                                        } else {
                                            pricePerDuration = String.valueOf(GeneratedRequestManagerFactory.a(peldarexIAPProduct3, localPricePerDuration.doubleValue()) + "/" + peldarexIAPProduct3.periodUnit);
                                            price = String.valueOf(GeneratedRequestManagerFactory.a(peldarexIAPProduct3, priceValue));
                                        }
                                    }
                                    // A "feature" highlight marks the button as featured, using
                                    // the product's own label when present and the best-offer
                                    // string otherwise.
                                    if ("feature".equals(peldarexIAPProduct3.highlight)) {
                                        if (peldarexIAPProduct3.featuredLabel != null) {
                                            defaultSubscriptionButtonView.setFeatured(peldarexIAPProduct3.featuredLabel);
                                        } else {
                                            defaultSubscriptionButtonView.setFeatured(subscriptionLandingActivity.getString(R.string.best_offer));
                                        }
                                        if (PeldarexApplication.getStyles() != null) {
                                            TextResourceHolder.TextStyle featureStyle = (TextResourceHolder.TextStyle) PeldarexApplication.getStyles().get("subscription_feature");
                                            if (featureStyle != null) {
                                                defaultSubscriptionButtonView.setButtonBackgroundColour(featureStyle.getStartColour(), featureStyle.getCenterColour(), featureStyle.getEndColour());
                                                defaultSubscriptionButtonView.setButtonTextColour(featureStyle.getTextColour());
                                                // The highlight colours for the border and label are
                                                // applied only when the "subscription_feature" style
                                                // exists as well.
                                                if (PeldarexApplication.getStyles() != null) {
                                                    TextResourceHolder.TextStyle highlightStyle = (TextResourceHolder.TextStyle) PeldarexApplication.getStyles().get("subscription_feature_highlight");
                                                    if (highlightStyle != null) {
                                                        defaultSubscriptionButtonView.setFeaturedButtonBestOfferBorderColour(highlightStyle.getStartColour());
                                                        defaultSubscriptionButtonView.setFeaturedLabelBackground(highlightStyle.getStartColour());
                                                        defaultSubscriptionButtonView.setFeaturedLabelTextColour(highlightStyle.getTextColour());
                                                    }
                                                }
                                                applyDurationTextColour(defaultSubscriptionButtonView);
                                            }
                                        }
                                    } else {
                                        // Buttons that are not featured take the
                                        // "subscription_button" style; the duration colour is
                                        // applied only when that style exists.
                                        defaultSubscriptionButtonView.setNotFeatured();
                                        if (PeldarexApplication.getStyles() != null) {
                                            TextResourceHolder.TextStyle buttonStyle = (TextResourceHolder.TextStyle) PeldarexApplication.getStyles().get("subscription_button");
                                            if (buttonStyle != null) {
                                                defaultSubscriptionButtonView.setButtonBackgroundColour(buttonStyle.getStartColour(), buttonStyle.getCenterColour(), buttonStyle.getEndColour());
                                                defaultSubscriptionButtonView.setButtonTextColour(buttonStyle.getTextColour());
                                                applyDurationTextColour(defaultSubscriptionButtonView);
                                            }
                                        }
                                    }
                                    defaultSubscriptionButtonView.setDuration(subscriptionDuration);
                                    defaultSubscriptionButtonView.setPricePerDuration(pricePerDuration);
                                    defaultSubscriptionButtonView.setPrice(price);
                                    // Zero or negative savings, and the -1 used when there is no
                                    // saving, leave the percentage label hidden.
                                    if (percentageSaved > 0) {
                                        defaultSubscriptionButtonView.setPercentageSaved(String.valueOf(percentageSaved + "%"));
                                        defaultSubscriptionButtonView.setPercentageLabelVisible(true);
                                    }
                                    // A final copy is captured so that each click listener keeps
                                    // its own product.
                                    final PeldarexIAPProduct peldarexIAPProduct4 = peldarexIAPProduct3;
                                    defaultSubscriptionButtonView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            TrackingEvent trackingEvent = new TrackingEvent("subscription_button_clicked");
                                            String str = peldarexIAPProduct4.productId;
                                            trackingEvent.params.put("subscription_id", TrackingEvent.toValue((Object) str));
                                            trackingEvent.params.putAll(trackingEvent.defaultParams);
                                            TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
                                            // A tap tracks the clicked subscription and then
                                            // starts the purchase for that button's product.
                                            subscriptionLandingActivity.doPurchase(peldarexIAPProduct4);
                                        }
                                    });
                                    linearLayout.addView(defaultSubscriptionButtonView);
                                }
                            }
                            // A null feature list is treated as empty, so no feature rows are
                            // added.
                            subscriptionLandingActivity.addFeatureViews(peldarexIAPStore2.features != null ? peldarexIAPStore2.features : new ArrayList<StoreFeature>());
                            Map<String, TextResourceHolder.TextStyle> H = PeldarexApplication.getStyles();
                            // The footnote is shown with the style's text only when that key
                            // exists; otherwise it is removed from layout (8 is View.GONE).
                            if (H != null && H.containsKey("subscription_store.footnote")) {
                                TextResourceHolder.TextStyle footnoteStyle = H.get("subscription_store.footnote");
                                subscriptionLandingActivity.subscriptionFootnote.setText(footnoteStyle.getText());
                                subscriptionLandingActivity.subscriptionFootnote.setVisibility(0);
                            } else {
                                subscriptionLandingActivity.subscriptionFootnote.setVisibility(8);
                            }
                            // Reached only after a full build, so the bar stays visible when the
                            // build is skipped while purchasing or after the activity ends.
                            subscriptionLandingActivity.subscriptionProgressbar.setVisibility(8);
                            return;
                        }
                    } else {
                        // Reached when the product group check fails, that is when any product
                        // lacks a valid price.
                        subscriptionLandingActivity.showErrorDialog(R.string.Error, subscriptionLandingActivity.getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2612)));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds one feature view per feature, with a divider between neighbours but none after the
     * last, e.g. three features get two dividers.
     */
    private void addFeatureViews(List<StoreFeature> features) {
        for (int i = 0; i < features.size(); i++) {
            LinearLayout infosLayout = this.subscriptionInfos;
            StoreFeature viewFeature = features.get(i);
            SubscriptionFeaturesView subscriptionFeaturesView = new SubscriptionFeaturesView(this);
            subscriptionFeaturesView.bind(viewFeature);
            infosLayout.addView(subscriptionFeaturesView);
            if (i < features.size() - 1) {
                ViewGroup dividerParent = this.subscriptionInfos;
                // The divider is inflated without attaching it to the parent and is then added
                // explicitly, so it lands after the feature view just added.
                dividerParent.addView(((LayoutInflater) getSystemService("layout_inflater"))
                        .inflate(R.layout.view_divider, dividerParent, false));
            }
        }
    }

    /**
     * A price is valid only when the product is non-null, has a currency code and its micros are
     * not -1, e.g. 4990000 micros gives 4.99.
     */
    private static boolean hasValidPrice(PeldarexIAPProduct peldarexIAPProduct) {
        if (peldarexIAPProduct != null && peldarexIAPProduct.currencyCode != null) {
            double price = peldarexIAPProduct.priceMicros != -1L ? peldarexIAPProduct.priceMicros / 1E06 : peldarexIAPProduct.priceMicros;
            if (price != -1.0d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours the duration text from the "duration" style and leaves the button unchanged when
     * there is no styles map or no such style.
     */
    private static void applyDurationTextColour(DefaultSubscriptionButtonView defaultSubscriptionButtonView) {
        if (PeldarexApplication.getStyles() != null) {
            TextResourceHolder.TextStyle durationStyle = (TextResourceHolder.TextStyle) PeldarexApplication.getStyles().get("duration");
            if (durationStyle == null) {
                return;
            }
            defaultSubscriptionButtonView.setSubscriptionDurationTextColour(durationStyle.getTextColour());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PeldarexApplication.getGATracker().trackScreen("/subscription/");
        PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/subscription/");
    }

    /**
     * Sends a "subscription_error" event with the product id and the error message from the
     * purchase result.
     */
    public static void trackSubscriptionError(TextResourceHolder<PeldarexIAPStatus> textResourceHolder, PeldarexIAPProduct peldarexIAPProduct) {
        TrackingEvent trackingEvent = new TrackingEvent("subscription_error");
        String str = peldarexIAPProduct.productId;
        trackingEvent.params.put("subscription_id", TrackingEvent.toValue((Object) str));
        str = textResourceHolder.getErrorMessage();
        trackingEvent.params.put("error_message", TrackingEvent.toValue((Object) str));
        trackingEvent.params.putAll(trackingEvent.defaultParams);
        TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The IAP manager gets the result first so that purchase UI results reach its handling;
        // only results it does not take go to the superclass.
        if (!this.iapManager.handleActivityResult(i, i2, intent)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Shows an error dialog with a single OK button that closes the screen, and resets purchasing
     * first; any exception while building or showing the dialog is only logged.
     */
    private void showErrorDialog(int i, CharSequence charSequence) {
        try {
            this.purchasing = false;
            final SubscriptionLandingActivity subscriptionLandingActivity = this;
            new AlertDialog.Builder(this).setTitle(R.string.Error).setMessage(charSequence).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Dismissing any error dialog ends the subscription screen.
                    subscriptionLandingActivity.finish();
                }
            }).create().show();
        } catch (Exception e) {
            ClassLoggers.error(logger.tag, e);
        }
    }

    /**
     * Uses the styled header text when the styles map has "subscription_store.header", and the
     * premium membership string otherwise.
     */
    final void updateTitle() {
        Map<String, TextResourceHolder.TextStyle> H = PeldarexApplication.getStyles();
        if (H == null || !H.containsKey("subscription_store.header")) {
            setTitle(getString(R.string.premium_membership));
            return;
        }
        setTitle(H.get("subscription_store.header").getText());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver listens only for the "com.peldarex.android.iap" action and is unregistered in
        // onDestroy.
        AppUtils.registerLocalReceiver(this.iapReceiver, new IntentFilter("com.peldarex.android.iap"));
        // Tracking failures here are logged so that resuming the screen is not interrupted.
        try {
            PeldarexApplication.getGATracker().trackScreen("/myshpock/store/");
            PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/myshpock/store/");
        } catch (Exception e) {
            ClassLoggers.error(this.logger.tag, e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("EXTRA_IAP_ACTION", this.flowAction);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterLocalReceiver(this.iapReceiver);
    }
}
