/*
 * Wires the rating view's five star images: each is found by id, cast to ImageView, stored in the
 * view, and given a click listener that forwards the tapped star to the view's star click handler.
 * The constructor taking only the target uses the view itself as the search root. unbind clears
 * the fields and detaches every listener, and throws if called a second time.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ClickableRatingView_ViewBinding implements Unbinder {
    private ClickableRatingView target;
    /**
     * Kept so unbind can remove each star's listener after the target's fields are nulled.
     */
    private View star1View;
    private View star2View;
    private View star3View;
    private View star4View;
    private View star5View;

    @UiThread
    public ClickableRatingView_ViewBinding(ClickableRatingView target) {
        // A custom view is its own layout root, so the lookups search its children.
        this(target, target);
    }

    @UiThread
    public ClickableRatingView_ViewBinding(final ClickableRatingView target, View source) {
        this.target = target;

        // Throws if the id is missing; the cast below throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onRatingStarClick'");
        target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
        star1View = view;
        // DebouncingOnClickListener drops rapid repeat clicks; every star passes itself as p0, so
        // the handler tells the stars apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onStarClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onRatingStarClick'");
        target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
        star2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onStarClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onRatingStarClick'");
        target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
        star3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onStarClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onRatingStarClick'");
        target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
        star4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onStarClicked(p0);
            }
        });
        // Same steps as for star1; a layout missing star5 makes the whole binding fail.
        view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onRatingStarClick'");
        target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
        star5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onStarClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClickableRatingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;

        // Removing the listeners stops the star views from holding the target through the
        // anonymous listeners.
        star1View.setOnClickListener(null);
        star1View = null;
        star2View.setOnClickListener(null);
        star2View = null;
        star3View.setOnClickListener(null);
        star3View = null;
        star4View.setOnClickListener(null);
        star4View = null;
        star5View.setOnClickListener(null);
        star5View = null;
    }
}
