/*
 * Function object tied to the overlay activity that either finishes it or builds its view binding.
 * Modes 0 and 1, and any unknown mode, finish the activity. Mode 2 inflates the overlay layout and
 * looks up each required child by id in a fixed order. The first missing child stops the chain and
 * raises a NullPointerException naming that child's resource, so a returned IapOverlayBinding
 * never holds a null view.
 */
package app.iap.overlay;

import kotlin.Unit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding2.IapOverlayBinding;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;

import kotlin.jvm.functions.Function0;

public final class OverlayActionFunction implements Function0 {
    // 2 inflates the overlay binding, any other value finishes the activity
    public final int mode;
    public final ShpIAPOverlayActivity activity;

    public OverlayActionFunction(ShpIAPOverlayActivity shpIAPOverlayActivity, int n) {
        this.mode = n;
        this.activity = shpIAPOverlayActivity;
    }

    @Override
    public final Object invoke() {
        // Unit is the result of every finishing branch; mode 2 returns the binding instead, so the
        // declared result type is Object.
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int n = ShpIAPOverlayActivity.defaultFlags;
                activity.finish();
                return unit;
            }
            case 1: {
                int n = ShpIAPOverlayActivity.defaultFlags;
                activity.finish();
                return unit;
            }
            case 2: {
                int n = ShpIAPOverlayActivity.defaultFlags;
                // Inflated with no parent and not attached, so the caller decides where the root
                // goes; root layout params from a parent are not applied.
                View view = activity.getLayoutInflater().inflate(Layout2.activity_iap_overlay, null, false);
                // id is reassigned before each lookup, so when a lookup fails it still holds the
                // id that was missing and the error below can name it.
                int id = ViewIds.iap_info;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (imageButton != null) {
                    id = ViewIds.iap_overlay_close;
                    FrameLayout closeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (closeLayout != null) {
                        id = ViewIds.iap_overlay_description;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = ViewIds.iap_overlay_footer;
                            // The footer and header are only checked for presence; neither is
                            // passed to the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = ViewIds.iap_overlay_footer_text;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = ViewIds.iap_overlay_header;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = ViewIds.iap_overlay_item_holder;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            id = ViewIds.iap_overlay_title;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = ViewIds.loading_progress_bar_container;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                if (progressBar != null) {
                                                    // The inflated root itself is the FrameLayout, found
                                                    // without an id lookup; a root of another type would
                                                    // throw ClassCastException here.
                                                    FrameLayout rootLayout = (FrameLayout) view;
                                                    id = ViewIds.overlay_items;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        // Arguments are passed in this order: root, info
                                                        // button, close frame, description, footer text,
                                                        // item holder, title, progress bar, root again, item
                                                        // list.
                                                        return new IapOverlayBinding(rootLayout, imageButton, closeLayout, textView, textView2, constraintLayout, textView3, progressBar, rootLayout, linearLayout2);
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
                // Reached only when a lookup returned null; getResourceName turns the numeric id
                // into its resource name for the message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                int n = ShpIAPOverlayActivity.defaultFlags;
                activity.finish();
                return unit;
            }
        }
    }
}
