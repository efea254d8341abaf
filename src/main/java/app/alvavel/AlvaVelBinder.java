/*
 * Builds the view binding for the delivery price estimator screen, or finishes the activity,
 * depending on the int it was built with. For type 0 it inflates the layout without a parent and
 * looks up each required child view in a fixed order. The local id always names the view being
 * checked, so the first missing view stops the chain and is named in the thrown exception. Every
 * found view except the guideline is passed to the binding, with the root cast to
 * ConstraintLayout. Any other type finishes the activity and returns Unit.
 */
package app.alvavel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import app.resources6.LayoutRes;
import app.resources6.ViewIds;

import bindings.ActivityDeliveryPriceEstimatorBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity;

import kotlin.jvm.functions.Function0;

public final class AlvaVelBinder implements Function0 {
  /**
   * Picks the branch taken in invoke: 0 builds the binding, any other value finishes the activity.
   */
  public final int type;
  public final DeliveryPriceEstimatorActivity activity;

  public AlvaVelBinder(DeliveryPriceEstimatorActivity deliveryPriceEstimatorActivity, int type) {
    this.type = type;
    this.activity = deliveryPriceEstimatorActivity;
  }

  @Override
  public final Object invoke() {
    Activity activity = this.activity;
    switch (this.type) {
      case 0:
        LayoutInflater inflater = activity.getLayoutInflater();
        int layoutId = LayoutRes.activity_delivery_price_estimator;
        // With a null parent and attachToRoot false, the root comes back detached, so the caller
        // still has to attach it, for example as the content view.
        View root = inflater.inflate(layoutId, (ViewGroup) null, false);
        // Holds the id of the view being looked up, for the error message if it is missing.
        int id = ViewIds.ctaButton;
        // ViewBindings.findChildViewById searches below root, and a null result skips straight to
        // the throw with id still set to this view.
        ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(root, id);
        if (shparkleButton != null) {
          id = ViewIds.ctaContainer;
          FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
          if (frameLayout != null) {
            id = ViewIds.ctaShadow;
            View ctaShadow = ViewBindings.findChildViewById(root, id);
            if (ctaShadow != null) {
              id = ViewIds.deliveryOptionsRecyclerView;
              RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
              if (recyclerView != null) {
                id = ViewIds.descriptionTextView;
                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(root, id);
                if (descriptionTextView != null) {
                  id = ViewIds.progressBar;
                  ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                  if (progressBar != null) {
                    id = ViewIds.titleGuideline;
                    // The guideline is only checked for presence; it is not kept or handed to the
                    // binding.
                    if (((Guideline) ViewBindings.findChildViewById(root, id)) != null) {
                      id = ViewIds.titleTextView;
                      TextView titleTextView = (TextView) ViewBindings.findChildViewById(root, id);
                      if (titleTextView != null) {
                        id = ViewIds.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                        if (materialToolbar != null) {
                          id = ViewIds.topLineHeader;
                          View topLineHeader = ViewBindings.findChildViewById(root, id);
                          if (topLineHeader != null) {
                            // The root is cast to ConstraintLayout, so a layout whose root is
                            // another type fails here with a ClassCastException.
                            return new ActivityDeliveryPriceEstimatorBinding(
                                (ConstraintLayout) root,
                                shparkleButton,
                                frameLayout,
                                ctaShadow,
                                recyclerView,
                                descriptionTextView,
                                progressBar,
                                titleTextView,
                                materialToolbar,
                                topLineHeader);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // For example, if ctaButton is found but ctaContainer is not, id holds
        // ViewIds.ctaContainer and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      default:
        // Reached for every type except 0, for example 1.
        activity.finish();
        return Unit.INSTANCE;
    }
  }
}
