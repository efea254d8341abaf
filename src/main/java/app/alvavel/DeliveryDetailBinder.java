/*
 * Acts as a three-way factory for the delivery option detail screen, chosen by the int it was
 * built with. Type 0 inflates the bottom sheet layout without a parent, checks the required views
 * one by one, and returns a binding of the LinearLayout root with the tab layout, toolbar and view
 * pager. Type 1 reads the DeliveryOption passed to the activity in its intent. Any other type
 * finishes the activity and returns Unit.
 */
package app.alvavel;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import app.resources6.LayoutRes;
import app.resources6.ViewIds;

import bindings.BottomsheetDeliveryPriceEstimatorBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.peldarex.android.core.common.entity.DeliveryOption;
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorDetailActivity;

import kotlin.jvm.functions.Function0;

public final class DeliveryDetailBinder implements Function0 {
  /**
   * Selects the branch in invoke: 0 builds the binding, 1 returns the intent's delivery option,
   * any other value finishes the activity.
   */
  public final int type;
  public final DeliveryPriceEstimatorDetailActivity activity;

  public DeliveryDetailBinder(DeliveryPriceEstimatorDetailActivity deliveryPriceEstimatorDetailActivity, int type) {
    this.type = type;
    this.activity = deliveryPriceEstimatorDetailActivity;
  }

  @Override
  public final Object invoke() {
    Activity activity = this.activity;
    switch (this.type) {
      case 0:
        LayoutInflater inflater = activity.getLayoutInflater();
        int layoutId = LayoutRes.bottomsheet_delivery_price_estimator;
        View root = inflater.inflate(layoutId, (ViewGroup) null, false);
        // Holds the id of the view being looked up, for the error message if it is missing.
        int id = ViewIds.deliveryPriceEstimatorDataGroup;
        // The data group must exist, but it is only checked and is not passed to the binding.
        if (((Group) ViewBindings.findChildViewById(root, id)) != null) {
          id = ViewIds.tabLayoutSegmentControl;
          TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
          if (tabLayout != null) {
            id = ViewIds.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
            if (materialToolbar != null) {
              id = ViewIds.viewPagerSegmentedControl;
              ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(root, id);
              if (viewPager2 != null) {
                // The root is cast to LinearLayout, so a layout with another root type fails with
                // a ClassCastException.
                return new BottomsheetDeliveryPriceEstimatorBinding((LinearLayout) root, tabLayout, materialToolbar, viewPager2);
              }
            }
          }
        }
        // The message names the first view that was not found, because id is updated before each
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      case 1:
        Intent intent = activity.getIntent();
        // Returns null when the intent has no parcelable extra under "delivery_option" of type
        // DeliveryOption.
        return (DeliveryOption) IntentCompat.getParcelableExtra(intent, "delivery_option", DeliveryOption.class);
      default:
        activity.finish();
        return Unit.INSTANCE;
    }
  }
}
