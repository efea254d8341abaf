/*
 * Shows the in-app store for one item as a list of product groups and sends the product chosen on
 * a group's seek bar either to credit consumption or to a new purchase. onCreate reads the item
 * and flow action from the intent, then registers onStoreLoaded with the IapManager and asks it to
 * load the store, unless a store is already set. populateProductGroups lays the groups out in two
 * columns or one scrolling list, and addProductGroupViews builds one view per group with a seek
 * bar and a purchase button. A successful purchase goes through onProductPurchased into
 * consumeProduct, and only a successful consume marks the flow done, sets RESULT_OK and closes the
 * screen. The shared purchaseInProgress flag makes finish() do nothing while a purchase or consume
 * runs, so every error path clears it first.
 */
package com.peldarex.android.ui.iap;

import platform.common.android.util.ext.ComponentResolver;
import di.AppComponent;
import platform.common.app.iap.IapCallback;
import platform.common.app.iap.IapManager;
import platform.common.app.iap.IapNavigator;
import platform.common.app.iap.StoreResult;
import platform.common.app.ui.iap.SeekListener;
import platform.common.app.utils.BroadcastUtils;
import platform.common.app.utils.Logging;
import platform.common.shared.tracking.AnalyticsSource;
import platform.common.shared.tracking.Tracking;
import platform.common.shared.tracking.TrackingClient;
import platform.common.shared.tracking.events.TrackingEvent;
import platform.common.shared.screens.tracking.ScreenTracker;
import platform.common.shared.analytics.AnalyticsEvent;
import helpers.HelpersKt;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.android.shpock.iap.util.IabHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.iap.entity.IAPFlowAction;
import com.peldarex.android.iap.entity.IAPFlowType;
import com.peldarex.android.iap.entity.IAPResult;
import com.peldarex.android.iap.entity.PeldarexIAPProduct;
import com.peldarex.android.iap.entity.PeldarexIAPProductGroup;
import com.peldarex.android.iap.entity.PeldarexIAPStore;
import com.peldarex.android.iap.entity.SubscriptionUiFeature;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class StoreActivity extends AppCompatActivity {

    public Logging.Logger logger = Logging.getLogger(StoreActivity.class.getSimpleName());

    /**
     * Maps gradient angles in degrees, in steps of 45, to drawable orientations. 0 and 360 share
     * RIGHT_LEFT. Any other angle, such as 30, is not a key, and applyFeatureStyle then falls back
     * to TOP_BOTTOM.
     */
    public static final HashMap<Integer, GradientDrawable.Orientation> gradientOrientationByAngle = new HashMap<>();

    /**
     * Null when the layout has no minified combo. Scroll tracking for it is wired up only when
     * this view and the scroll view are both present.
     */
    @Nullable
    public View comboMinifiedView;
    @Nullable
    public NestedScrollView productGroupsScrollView;

    /**
     * Reused on every scroll callback so getLocationOnScreen does not allocate. Index 1 holds the
     * combo's top y in screen pixels.
     */
    public int[] locationOnScreen = new int[2];

    static {

        gradientOrientationByAngle.put(0, GradientDrawable.Orientation.RIGHT_LEFT);
        gradientOrientationByAngle.put(45, GradientDrawable.Orientation.TR_BL);
        gradientOrientationByAngle.put(90, GradientDrawable.Orientation.TOP_BOTTOM);
        gradientOrientationByAngle.put(135, GradientDrawable.Orientation.TL_BR);
        gradientOrientationByAngle.put(180, GradientDrawable.Orientation.LEFT_RIGHT);
        gradientOrientationByAngle.put(225, GradientDrawable.Orientation.BL_TR);
        gradientOrientationByAngle.put(270, GradientDrawable.Orientation.BOTTOM_TOP);
        gradientOrientationByAngle.put(315, GradientDrawable.Orientation.BR_TL);
        gradientOrientationByAngle.put(360, GradientDrawable.Orientation.RIGHT_LEFT);
    }

    /**
     * Set from the loaded StoreResult in onStoreLoaded, and saved to and read back from instance
     * state under "itemStore".
     */
    public PeldarexIAPStore store;
    /**
     * Its id is the key used both to load the store and to consume a product against.
     */
    public PeldarexItem item;
    /**
     * Read from the "EXTRA_IAP_ACTION" extra. It is handed to the manager on purchase, gets its
     * success flag set, and is passed to IapNavigator when the flow succeeds.
     */
    public IAPFlowAction flowAction;
    /**
     * While true, finish() is ignored. It is set by the purchase buttons and cleared by the
     * purchase and consume callbacks, handleIapError and showErrorDialog.
     */
    public boolean purchaseInProgress;

    // distance from the bottom of the screen below which the minified combo is shown
    public int comboThresholdPx = (int) BroadcastUtils.dpToPx(72F);
    /**
     * Full display height from the display metrics, read once in onCreate. It is compared against
     * the combo's on-screen y.
     */
    public int screenHeight;
    /**
     * The bold face marks the first duration label of each group at build time. The regular face
     * styles the labels generated for combos with more than two products.
     */
    public Typeface boldTypeface;
    public Typeface regularTypeface;

    /**
     * Taken from the application in onCreate. It is used for loading, purchasing, consuming and
     * billing activity results.
     */
    public IapManager iapManager;
    /**
     * Holds the most recently inflated best_offer view. updateMinifiedComboVisibility overwrites
     * it with whatever the R.id.combo lookup finds.
     */
    public View comboView;

    /**
     * Store callback registered in onCreate. A missing payload or an unsuccessful result goes to
     * handleIapError. Otherwise the payload is cast to StoreResult, and its store drives both the
     * group views and the title.
     */
    public void onStoreLoaded(IAPResult result) {

        if (result.getResult() == null || !result.isSuccess()) {
            handleIapError(result);
        } else {
            store = ((StoreResult) result.getResult()).store;
            if (store != null) {
                populateProductGroups();
                updateTitle();
            } else {
                // finish() does nothing while purchaseInProgress is set, so in that case only the
                // toast appears.
                finish();
                Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * @see IapCallback
     */
    public void onProductPurchased(PeldarexIAPProduct product, IAPResult result) {
        // Callback for launchPurchase. The outcome is reported twice: once as a TrackingEvent with
        // a boolean success flag, and once as an AnalyticsEvent that carries success as a string.
        // A successful purchase is then consumed straight away against the item, while a failure
        // marks the flow action unsuccessful and goes to the shared error handling.
        purchaseInProgress = false;

        logger.log("purchaseProduct: " + result.isSuccess());
        logger.log("flowType: " + IAPFlowType.PURCHASE);

        String group = product.getGroupType();
        TrackingEvent trackingEvent = new TrackingEvent("iap_purchase",
                MapsKt.hashMapOf(
                        new Pair("product_group", group),
                        new Pair("product_id", product.getId()),
                        new Pair("success", result.isSuccess())
                ), new AnalyticsSource[]{AnalyticsSource.SHUBI, AnalyticsSource.FIREBASE}, false);

        // Without a tracking client the TrackingEvent is dropped. The AnalyticsEvent below is sent
        // either way.
        TrackingClient trackingClient = Tracking.client;
        if (trackingClient != null) {
            trackingClient.track(trackingEvent);
        }

        AnalyticsEvent analyticsEvent = new AnalyticsEvent("iap_purchase");
        analyticsEvent.parameters.put("product_group", product.getGroupType());
        analyticsEvent.parameters.put("product_id", product.getId());
        analyticsEvent.parameters.put("success", String.valueOf(result.isSuccess()));
        analyticsEvent.send();

        // The purchase alone never completes the flow. Only consumeProduct's success path reports
        // success and closes the screen.
        if (result.isSuccess()) {
            consumeProduct(product);
        } else {
            flowAction.setSuccess(false);
            handleIapError(result);
        }
    }

    /**
     * Accepts colours with or without a leading '#', so "FF8800" and "#FF8800" give the same
     * value. The first character is read before any check, so callers must pass a non-empty
     * string.
     */
    public final int parseHexColor(String colorAsString) {

        if (colorAsString.charAt(0) != '#') {
            colorAsString = "#" + colorAsString;
        }

        return Color.parseColor(colorAsString);
    }

    public final void launchPurchase(final PeldarexIAPProduct product) {
        // A null product goes through handleIapError(null), which uses its fallback status code
        // and shows the generic dialog.
        if (product == null) {
            handleIapError(null);
        } else {
            // The lambda captures product, so onProductPurchased knows which product the
            // asynchronous result belongs to.
            iapManager.purchase(
                    this,
                    flowAction,
                    product,
                    result -> onProductPurchased(product, result));
        }
    }

    /**
     * Credits are looked up by product id. With credits left, only the "use your credit" label
     * shows. Otherwise the price and the price per time unit show, and both read "not available"
     * when the product has neither a price string nor a micro price (-1).
     */
    public final void bindPriceLabels(PeldarexIAPProduct iapProduct, TextView useYourCreditTv, TextView pricePerTimeUnitTv,
                                 TextView priceTv) {
        int credits = PeldarexApplication.app.iapManager.getStock().getCreditCount(iapProduct.getId());
        if (credits > 0) {
            // if we have credits, we show use credit label
            useYourCreditTv.setVisibility(View.VISIBLE);
            pricePerTimeUnitTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        } else {
            // no credits
            useYourCreditTv.setVisibility(View.GONE);
            pricePerTimeUnitTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);

            String pricePerUnitTimeAmount;
            String priceString;

            if (iapProduct.getPrice() == null && iapProduct.getPriceMicro() == -1L) {
                pricePerUnitTimeAmount = getString(R.string.subs_not_available);
                priceString = getString(R.string.subs_not_available);
            } else {
                // The per-unit price is the micro-as-double price divided by the duration units,
                // rounded to two significant digits with HALF_UP. For example, 47.94 over 6 units
                // is 7.99 and shows as 8.0, and 123.0 over 1 unit becomes 120.
                double pricePerUnitTime = BigDecimal.valueOf(iapProduct.getPriceMicroAsDouble() / iapProduct.getDurationUnits())
                        .round(new MathContext(2, RoundingMode.HALF_UP)).doubleValue();
                pricePerUnitTimeAmount = HelpersKt.formatPrice(iapProduct, pricePerUnitTime) + "/" + iapProduct.getUnit();
                priceString = HelpersKt.formatPrice(iapProduct, iapProduct.getPriceMicroAsDouble());
            }

            pricePerTimeUnitTv.setText(pricePerUnitTimeAmount);
            priceTv.setText(priceString);
        }
    }

    /**
     * Moves the seek bar to the index of the first product flagged as default. If no product is
     * flagged, the progress stays where it was.
     */
    public final void selectDefaultProgress(PeldarexIAPProductGroup productGroup, SeekBar seekBar) {
        List<PeldarexIAPProduct> products = productGroup.getProducts();

        int i = 0;
        for (PeldarexIAPProduct p : products) {
            if (p.isSelectedByDefault()) {
                seekBar.setProgress(i);
                break;
            }

            i++;
        }
    }

    public final void loadFeatureImage(@NonNull PeldarexIAPProductGroup productGroup, View view) {

        // Skipped once the activity is finishing or destroyed, so no image load starts for a
        // screen that is going away.
        if (!isDestroyed() && !isFinishing()) {

            ImageView imageView = view.findViewById(R.id.feature_image);

            // -1 is the default the lookup returns when no bundled drawable matches the asset id.
            // In that case the remote asset URL built from the same id is loaded instead.
            int featureImageResID = BroadcastUtils.getDrawableResId(this, productGroup.getAssetId(), -1);
            if (featureImageResID == -1) {
                String assetUrl = BroadcastUtils.getAssetUrl(productGroup.getAssetId());

                // invalid drawable
                ComponentResolver.imageLoader(this)
                        .s(assetUrl)
                        .M(imageView);
            } else {

                ComponentResolver.imageLoader(this)
                        .r(featureImageResID)
                        .M(imageView);
            }
        }
    }

    /**
     * The combo is looked up by id on each call. Its minified copy is hidden while the combo's top
     * lies more than comboThresholdPx above the screen's bottom edge. For example, on a 1920px
     * screen where 72dp is 216px, it is hidden for y below 1704 and shown otherwise.
     */
    public final void updateMinifiedComboVisibility() {

        this.comboView = findViewById(R.id.combo);

        this.comboView.getLocationOnScreen(locationOnScreen);

        if (locationOnScreen[1] < screenHeight - comboThresholdPx) {
            comboMinifiedView.setVisibility(View.INVISIBLE);
        } else {
            comboMinifiedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the feature or the view is missing, or when either gradient colour is
     * empty. The button text colours change only together with the gradient, and they are the
     * three price labels of the view passed in.
     */
    public final void applyFeatureStyle(View view, SubscriptionUiFeature subsFeat) {
        if (subsFeat != null && view != null) {
            String from = subsFeat.getBackgroundGradientFromColour();
            String to = subsFeat.getBackgroundGradientToColour();
            int angle = subsFeat.getBackgroundGradientAngle();

            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                int fromInt = parseHexColor(from);
                int toInt = parseHexColor(to);

                GradientDrawable.Orientation gradientOrientation = gradientOrientationByAngle.get(angle);
                if (gradientOrientation == null) {
                    gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                }

                GradientDrawable gradientDrawable = new GradientDrawable(gradientOrientation,
                        new int[]{fromInt, toInt});
                // Gives the gradient background slightly rounded corners of 2dp.
                gradientDrawable.setCornerRadius((float) BroadcastUtils.dpToPx(2));

                view.setBackground(gradientDrawable);

                // set text colour
                int textColour = parseHexColor(subsFeat.getButtonTextColour());
                ((TextView) view.findViewById(R.id.price)).setTextColor(textColour);
                ((TextView) view.findViewById(R.id.use_your_credit)).setTextColor(textColour);
                ((TextView) view.findViewById(R.id.price_per_time_unit)).setTextColor(textColour);
            }
        }
    }

    /**
     * Rebuilds the group views from store. Every container is cleared first, so calls from both
     * onCreate and onStoreLoaded never duplicate views. Without either layout variant the screen
     * closes.
     */
    public final void populateProductGroups() {

        List<PeldarexIAPProductGroup> groups = store.getProductGroups();

        ViewGroup productGroupsContainerLeft = findViewById(R.id.product_groups_container_left);
        ViewGroup productGroupsContainerRight = findViewById(R.id.product_groups_container_right);
        ViewGroup productGroupsContainer = findViewById(R.id.product_groups_container);

        if (productGroupsContainerLeft != null && productGroupsContainerRight != null) {

            // The left column takes the extra group when the count is odd: 5 groups split 3 and 2,
            // and a single group leaves the right column empty.
            int groupsForLeftContainer = (int) Math.ceil(groups.size() / 2.0);

            productGroupsContainerLeft.removeAllViews();
            productGroupsContainerRight.removeAllViews();

            addProductGroupViews(groups.subList(0, groupsForLeftContainer), productGroupsContainerLeft);
            addProductGroupViews(groups.subList(groupsForLeftContainer, groups.size()), productGroupsContainerRight);

        } else {
            if (productGroupsContainer != null) {

                productGroupsContainer.removeAllViews();
                addProductGroupViews(groups, productGroupsContainer);

                // check if there's combo for minified combo
                boolean hasCombo = false;
                // The minified combo only matters in the single-list layout, and only when at
                // least one group has type "best_offer".
                for (PeldarexIAPProductGroup group : groups) {
                    if (group.getType() != null && group.getType().equals("best_offer")) {
                        hasCombo = true;
                        break;
                    }
                }

                if (hasCombo && productGroupsScrollView != null && comboMinifiedView != null) {
                    // Orientation is checked on every scroll event, so in landscape the minified
                    // combo's visibility is left unchanged.
                    productGroupsScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        if (!BroadcastUtils.isLandscape()) {
                            updateMinifiedComboVisibility();
                        }
                    });

                    // Tapping the text container scrolls the list to its end and collapses the app
                    // bar with animation.
                    findViewById(R.id.text_container)
                            .setOnClickListener(v -> {
                                productGroupsScrollView.fullScroll(View.FOCUS_DOWN);
                                ((AppBarLayout) findViewById(R.id.appbar)).setExpanded(false, true);
                            });

                    // Posted so it runs after the views are laid out, when getLocationOnScreen
                    // reports the combo's real position.
                    productGroupsScrollView.post(() -> updateMinifiedComboVisibility());
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Inflates one view per group and adds it to the container. "best_offer" groups get the combo
     * layout, which handles any number of products. Other groups get the product layout, which
     * always uses exactly the first two products. Both kinds end with a purchase button that reads
     * the seek bar position at click time.
     */
    public final void addProductGroupViews(List<PeldarexIAPProductGroup> productGroups, ViewGroup container) {

        for (PeldarexIAPProductGroup productGroup : productGroups) {

            int assetsId = -1;
            View productGroupView;

            // Note: because asset id is used to get featureImageResId, here we fix this to use default images
            if (TextUtils.isEmpty(productGroup.getAssetId())) {
                // Taken together, the two switches set the asset id to the group id itself for the
                // four listed ids. Any other id keeps its empty asset id.
                switch (productGroup.getId()) {
                    case "highlight_item":
                        assetsId = 0;
                        break;
                    case "hot_item":
                        assetsId = 1;
                        break;
                    case "premium_result":
                        assetsId = 2;
                        break;
                    case "combo_a":
                        assetsId = 3;
                        break;
                }

                switch (assetsId) {
                    case 0:
                        productGroup.setAssetId("highlight_item");
                        break;
                    case 1:
                        productGroup.setAssetId("hot_item");
                        break;
                    case 2:
                        productGroup.setAssetId("premium_result");
                        break;
                    case 3:
                        productGroup.setAssetId("combo_a");
                        break;
                }
            }

            if (productGroup.getType() != null
                    && productGroup.getType().equals("best_offer")) {
                this.comboView = LayoutInflater.from(this).inflate(
                        R.layout.iap_store_combo_view, container, false);
                TextView comboLabel = comboView.findViewById(R.id.combo_label);
                TextView comboFeature = comboView.findViewById(R.id.combo_feature);

                comboLabel.setText(productGroup.getTitle());
                comboFeature.setText(BroadcastUtils.formatText(productGroup.getDescription()));

                loadFeatureImage(productGroup, comboView);

                final SeekBar seekBar;

                // initialise combo view
                View rootView = this.comboView;
                ViewGroup seekbarContainer = rootView.findViewById(R.id.combo_seekbar_container);
                // Exactly two products use the binary seek bar with fixed left and right labels.
                // Any other count uses the multiple layout, whose labels are generated below.
                if (productGroup.getProducts().size() == 2) {
                    LayoutInflater.from(this).inflate(R.layout.view_iap_seekbar_binary, seekbarContainer, true);
                } else {
                    LayoutInflater.from(this).inflate(R.layout.view_iap_seekbar_multiple, seekbarContainer, true);
                }

                seekBar = rootView.findViewById(R.id.seekbar);

                ArrayList<TextView> itemTextViews = new ArrayList<>();
                if (productGroup.getProducts().size() == 2) {

                    List<PeldarexIAPProduct> iapProducts = productGroup.getProducts();
                    TextView duration1 = rootView.findViewById(R.id.duration_left);
                    TextView duration2 = rootView.findViewById(R.id.duration_right);
                    duration1.setTextColor(Color.WHITE);
                    duration2.setTextColor(Color.WHITE);
                    duration1.setText(iapProducts.get(0).getLabel());
                    duration2.setText(iapProducts.get(1).getLabel());

                    itemTextViews.add(duration1);
                    itemTextViews.add(duration2);
                } else {
                    List<PeldarexIAPProduct> iapProducts = productGroup.getProducts();
                    ViewGroup durationsContainer = rootView.findViewById(R.id.seekbar_durations);

                    // Each label gets weight 1, so the labels share the width equally. The first
                    // is left-aligned and the last right-aligned, with any in between centred, for
                    // example left, centre and right for three products.
                    int i = 0;
                    for (PeldarexIAPProduct p : iapProducts) {
                        //Create a separate view for each duration (these reflect the tickmarks on the seekbar)
                        TextView tv = new TextView(this);
                        tv.setText(p.getLabel());
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvParams.weight = 1;
                        tv.setTypeface(regularTypeface);
                        tv.setTextColor(Color.WHITE);
                        tv.setLayoutParams(tvParams);

                        //position each label relative to their correct tick marks
                        if (i == 0) {
                            tv.setGravity(Gravity.LEFT);
                        } else if (i == iapProducts.size() - 1) {
                            tv.setGravity(Gravity.RIGHT);
                        } else {
                            tv.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                        itemTextViews.add(tv);
                        durationsContainer.addView(tv);

                        i++;
                    }
                }

                TextView priceTv = rootView.findViewById(R.id.price);
                TextView pricePerTimeUnitTv = rootView.findViewById(R.id.price_per_time_unit);
                TextView useYourCreditTv = rootView.findViewById(R.id.use_your_credit);

                // Progress runs from 0 to size - 1, so each step is a product index: four products
                // give 0..3.
                seekBar.setMax(productGroup.getProducts().size() - 1);
                seekBar.setOnSeekBarChangeListener(new SeekListener(
                        this, itemTextViews, productGroup,
                        useYourCreditTv,
                        pricePerTimeUnitTv,
                        priceTv));
                // The prices and the bold label start at the first product, which matches progress
                // 0 before the default product is selected.
                bindPriceLabels(productGroup.getProducts().get(0), useYourCreditTv, pricePerTimeUnitTv, priceTv);

                itemTextViews.get(0).setTypeface(boldTypeface);

                selectDefaultProgress(productGroup, seekBar);

                rootView.findViewById(R.id.purchase_button).setOnClickListener(v -> {
                    // The seek bar is looked up again at click time, and its progress picks the
                    // product.
                    SeekBar mySeekbar = rootView.findViewById(R.id.seekbar);
                    PeldarexIAPProduct product =
                            productGroup.getProducts().get(mySeekbar.getProgress());

                    PurchaseAction pA = resolvePurchaseAction(product);
                    // Set before dispatching, so finish() calls during the purchase or consume are
                    // ignored. The error dialog path clears it again in showErrorDialog.
                    purchaseInProgress = true;

                    switch (pA) {
                        case CONSUME:
                            consumeProduct(product);
                            break;
                        case PURCHASE:
                            launchPurchase(product);
                            break;
                        case OPEN_ERROR_DIALOG:
                            // The dialog's OK keeps the store open, because endActivity is false.
                            showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2608), false);
                            break;
                    }
                });

                SubscriptionUiFeature subsFeat = PeldarexApplication.getSubscriptionUiFeatures().get("item_store_combo_button");
                applyFeatureStyle(rootView.findViewById(R.id.buttonContent), subsFeat);

                // update overlay views
                TextView overlayTitle = findViewById(R.id.overlay_combo_label);
                TextView overlayDesc = findViewById(R.id.overlay_combo_feature);
                if (overlayTitle != null) {
                    overlayTitle.setText(productGroup.getTitle());
                }
                if (overlayDesc != null) {
                    overlayDesc.setText(BroadcastUtils.formatText(productGroup.getDescription()));
                }

                productGroupView = this.comboView;
            } else {
                // normal product
                productGroupView = LayoutInflater.from(this).inflate(
                        R.layout.iap_store_product_view, container, false);
                TextView title = productGroupView.findViewById(R.id.title);
                TextView description = productGroupView.findViewById(R.id.feature);

                title.setText(productGroup.getTitle());
                description.setText(BroadcastUtils.formatText(productGroup.getDescription()));

                // set image
                loadFeatureImage(productGroup, productGroupView);

                // The product layout offers exactly two choices, so the group must have at least
                // two products, and any beyond the second are not shown.
                SeekBar seekBar = productGroupView.findViewById(R.id.seekbar);
                seekBar.setMax(1);

                PeldarexIAPProduct iapProduct1 = productGroup.getProducts().get(0);
                PeldarexIAPProduct iapProduct2 = productGroup.getProducts().get(1);

                ArrayList<TextView> itemTextViews = new ArrayList<>();

                TextView duration1 = productGroupView.findViewById(R.id.duration_left);
                duration1.setText(iapProduct1.getLabel());
                TextView duration2 = productGroupView.findViewById(R.id.duration_right);
                duration2.setText(iapProduct2.getLabel());

                itemTextViews.add(duration1);
                itemTextViews.add(duration2);

                TextView priceTv = productGroupView.findViewById(R.id.price);
                TextView pricePerTimeUnitTv = productGroupView.findViewById(R.id.price_per_time_unit);
                TextView useYourCreditTv = productGroupView.findViewById(R.id.use_your_credit);

                seekBar.setOnSeekBarChangeListener(new SeekListener(
                        this, itemTextViews, productGroup,
                        useYourCreditTv,
                        pricePerTimeUnitTv,
                        priceTv));
                bindPriceLabels(productGroup.getProducts().get(0), useYourCreditTv, pricePerTimeUnitTv, priceTv);

                itemTextViews.get(0).setTypeface(boldTypeface);

                selectDefaultProgress(productGroup, seekBar);

                productGroupView.findViewById(R.id.purchase_button).setOnClickListener(v -> {
                    SeekBar mySeekbar = productGroupView.findViewById(R.id.seekbar);
                    PeldarexIAPProduct product =
                            productGroup.getProducts().get(mySeekbar.getProgress());

                    PurchaseAction pA = resolvePurchaseAction(product);
                    purchaseInProgress = true;

                    switch (pA) {
                        case CONSUME:
                            consumeProduct(product);
                            break;
                        case PURCHASE:
                            launchPurchase(product);
                            break;
                        case OPEN_ERROR_DIALOG:
                            showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2608), false);
                            break;
                    }
                });

                SubscriptionUiFeature subsFeat = PeldarexApplication.getSubscriptionUiFeatures().get("item_store_button");
                applyFeatureStyle(productGroupView.findViewById(R.id.buttonContent), subsFeat);
            }

            // set width
            Point widthHeightPx = BroadcastUtils.getScreenSize(this);
            // Sizing is adjusted only when the smaller screen dimension is at least 720dp.
            int smallestWidth = Math.min(widthHeightPx.x, widthHeightPx.y);
            if (smallestWidth >= BroadcastUtils.dpToPx(720F)) {

                boolean isCombo = (productGroup.getType() != null && productGroup.getType().equals("best_offer"));
                // These are the params created for the container at inflation, so the container
                // must be a LinearLayout for this cast.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) productGroupView.getLayoutParams();

                if (BroadcastUtils.isLandscape()) {
                    // In landscape every group gets height 0 and weight 1, so the groups share the
                    // container's height equally.
                    lp.weight = 1;
                    lp.height = 0;

                    // when it's land mode, the inner content_frame needs have height fill parent
                    // so that it will alight top
                    View contentFrame = productGroupView.findViewById(R.id.content_frame);
                    if (contentFrame != null) {
                        contentFrame.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }

                } else {
                    if (productGroupsScrollView == null) {
                        // Without a scroll view in portrait, the combo keeps its natural height
                        // and the other groups share the rest.
                        lp.weight = isCombo ? 0 : 1;
                        lp.height = isCombo ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
                    }
                }

                productGroupView.setLayoutParams(lp);
            }

            container.addView(productGroupView);
        }
    }

    /**
     * Consumes the product's SKU against the item's id. On success the flow action is marked
     * successful, the navigator is told, RESULT_OK is set and the screen closes. On failure the
     * shared error handling runs.
     */
    public final void consumeProduct(PeldarexIAPProduct product) {
        if (product == null) {
            handleIapError(null);
        } else {
            logger.log("flowType: " + PurchaseAction.CONSUME);
            iapManager.consume(product.getSku(), item.getId(), result -> {
                logger.log("consumeProduct: " + result.isSuccess() + " ERROR CODE: " +
                        result.getStatusCode());
                // Cleared before finish() is called, because finish() is ignored while the flag is
                // set.
                purchaseInProgress = false;

                if (!result.isSuccess()) {
                    handleIapError(result);
                } else {
                    flowAction.setSuccess(result.isSuccess());
                    IapNavigator.onFlowSucceeded(StoreActivity.this, this.flowAction);

                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Credits are counted by SKU. Any credit means CONSUME, even for an invalid product. With no
     * credits, an invalid product gives OPEN_ERROR_DIALOG and a valid one gives PURCHASE. For
     * example, 2 credits on an invalid product gives CONSUME, and 0 credits on a valid product
     * gives PURCHASE.
     */
    public final PurchaseAction resolvePurchaseAction(PeldarexIAPProduct product) {
        final int creditCount =
                PeldarexApplication.app.iapManager.getStock().getCreditCount(product.getSku());
        final PurchaseAction purchaseAction;

        //If product is invalid and we don't have credits for this
        if (!product.isValid() && creditCount <= 0) {
            purchaseAction = PurchaseAction.OPEN_ERROR_DIALOG;
        } else {
            //If we have credits, consume them
            if (creditCount > 0) {
                purchaseAction = PurchaseAction.CONSUME;
            } else {
                //We are good to launch a purchase
                purchaseAction = PurchaseAction.PURCHASE;
            }
        }
        return purchaseAction;
    }

    public final int handleIapError(IAPResult result) {
        // A null result takes the fallback code, which matches no case and so ends in the default
        // dialog.
        final int errorCode = result != null ? result.getStatusCode() : 1111111;
        purchaseInProgress = false;
        // When a connection listener exists and reports no connection, the screen just closes with
        // no dialog. finish() runs with the flag already cleared.
        if (PeldarexApplication.instance.connectionListener != null
                && !PeldarexApplication.instance.connectionState.isConnected()) {
            finish();
            return errorCode;
        } else {
            // 111114 shows a dialog that keeps the screen open, and 111115 shows none. The
            // remaining cases close the screen once OK is tapped.
            switch (errorCode) {
                case 111114:
                    showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2609), false);
                    break;
                case 111115:
                    // no dialog for this status
                    break;
                case 1111112:
                    showErrorDialog(R.string.Error, getString(R.string.There_was_an_error_during_saving_iap_check_connection), true);
                    break;
                case 1111113:
                    showErrorDialog(R.string.Error, getString(R.string.There_was_an_error_during_loading_iap_try_again), true);
                    break;
                default:
                    showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2610), true);
            }
            return errorCode;
        }
    }

    /**
     * Clears the purchase flag so that the OK button's finish() takes effect. Any exception while
     * building or showing the dialog is swallowed, and then no dialog appears.
     */
    public final void showErrorDialog(int appTitleResId, CharSequence message,
                                 final boolean endActivity) {
        try {
            purchaseInProgress = false;
            new AlertDialog.Builder(this).setTitle(appTitleResId).setMessage(message)
                    .setNegativeButton(R.string.OK, (dialog, which) -> {
                        if (endActivity) {
                            finish();
                        }
                    }).create().show();
        } catch (Exception e) {
            // the dialog could not be shown; ignored
        }
    }

    /**
     * Runs in onCreate before the store exists and again in onStoreLoaded. The "item_store.header"
     * feature text wins over the default title.
     */
    public final void updateTitle() {
        Map<String, SubscriptionUiFeature> uiFeatures = PeldarexApplication.getSubscriptionUiFeatures();

        if (uiFeatures.containsKey("item_store.header")) {
            setTitle(uiFeatures.get("item_store.header").getViewText());
        } else {
            setTitle(getString(R.string.Promote_your_item));
        }
    }

    @Override
    public void finish() {
        // Every finish() in this class, including those on error paths, is subject to this gate.
        if (!purchaseInProgress) {
            super.finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        boolean handled = false;

        // Activity results are first offered to the billing helper. If the helper is absent,
        // throws or does not claim the result, the default handling runs.
        IabHelper iabHelper = iapManager.iabHelper;

        if (iabHelper != null) {
            try {
                handled = iabHelper.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                handled = false;
            }
        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The app component must exist before any setup, so the check runs even before
        // super.onCreate.
        AppComponent appComponent = ComponentResolver.getAppComponent(this);
        if (appComponent == null) {
            throw new NullPointerException();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.iap_store);
        HelpersKt.setUpWindow(this);

        comboMinifiedView = findViewById(R.id.combo_minified);
        productGroupsScrollView = findViewById(R.id.product_groups_scrollview);

        boldTypeface = ResourcesCompat.getFont(this, R.font.mabry_bold);
        regularTypeface = ResourcesCompat.getFont(this, R.font.mabry_regular);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        // Get the item related to this IAP intent
        if (getIntent().hasExtra("com.peldarex.android.iapitem")) {
            item = getIntent().getParcelableExtra("com.peldarex.android.iapitem");
        } else if (getIntent().hasExtra("extra_item_id")) {
            item = new PeldarexItem(getIntent().getStringExtra("extra_item_id"));
        }

        // Get the IAP action for this intent flow
        Intent startIntent = getIntent();
        if (startIntent != null && startIntent.hasExtra("EXTRA_IAP_ACTION")) {
            this.flowAction = startIntent.getParcelableExtra("EXTRA_IAP_ACTION");
        }

        iapManager = PeldarexApplication.app.iapManager;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        //noinspection ConstantConditions
        ab.setDisplayHomeAsUpEnabled(true);

        updateTitle();

        // Loading needs a flow action, an item and a non-empty item id. Without them the screen
        // closes.
        if (store != null) {
            populateProductGroups();
        } else if (flowAction != null && item != null && !TextUtils.isEmpty(item.getId())) {
            // product groups views will be injected by onStoreLoaded() once the store has been
            // loaded
            IapCallback callback = this::onStoreLoaded;
            // The callback goes into the manager's callback list before the load starts, so the
            // result cannot arrive before it is registered.
            iapManager.storeCallbacks.add(callback);
            iapManager.loadStore(item.getId(), "");
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow behaves exactly like the system back button.
            case android.R.id.home: {

                //Pressing the back button in the toolbar is exactly the same as
                //pressing the actual back button:
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        store = savedInstanceState.getParcelable("itemStore");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putParcelable("itemStore", store);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Records the screen, two page views with a fixed category and path, and an
        // "iap_item_store" event carrying the flow action's source.
        ComponentResolver.trackScreen(this, new ScreenTracker());

        String category = "Service/Rubrikenmaerkte/Sonstiges";
        String path = "/iap/item_store/";
        PeldarexApplication.app.pageTracker.trackPageView(category, path);
        PeldarexApplication.app.pageTracker.tracking.trackPage(category, path);

        AnalyticsEvent event = new AnalyticsEvent("iap_item_store");
        event.parameters.put("source", flowAction.getSource());
        event.send();
    }

    /**
     * Result of resolvePurchaseAction, which both purchase buttons dispatch on.
     */
    public enum PurchaseAction {
        CONSUME, PURCHASE, OPEN_ERROR_DIALOG
    }
}
