/*
 * Slides a view out of sight and back as the user scrolls, using animators whose values run from
 * the view's current top margin to minus its height or to 0. onScrolled keeps two opposing running
 * totals of the scroll delta. When the upward total passes the view's height, it starts a 300 ms
 * collapse. When the downward total passes minus the height, it calls show, which starts a 100 ms
 * expand. Each direction stops the other's running animator first. Both animators share one update
 * listener, and each resets a value on the host's view model when a host is set.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.compat.ViewUtils;
import app.compat.ViewUtils2;
import app.location2.CategoryViewModel;
import ui.home.search.MainActivityRefreshConsumer;

public final class HeaderSlideAnimator {
    /**
     * Collapse animator; a new instance is created on every collapse, and show checks it to decide
     * whether a collapse must be stopped.
     */
    public ValueAnimator collapseAnimator;
    /**
     * Start delay for the collapse; the constructor fixes it at 0.
     */
    public final long delayMillis;
    /**
     * Expand animator; a new instance is created on every show call that gets past its guard.
     */
    public ValueAnimator expandAnimator;
    /**
     * Optional; when null the animations still run but no view-model value is touched.
     */
    public MainActivityRefreshConsumer host;
    public ViewGroup.MarginLayoutParams marginParams;
    /**
     * Sum of zero or negative deltas since the last positive one, compared with minus the view
     * height.
     */
    public int scrollDownDistance;
    /**
     * Sum of positive deltas since the last zero or negative one, compared with the view height.
     */
    public int scrollUpDistance;
    public final View view;
    /**
     * One listener instance, built with this object as its owner, is attached to every animator
     * created here.
     */
    public final AnimatorUpdater updateListener;

    public HeaderSlideAnimator(View view2) {
        this.view = view2;
        this.delayMillis = 0;
        this.updateListener = new AnimatorUpdater(this, 0);
    }

    /**
     * Looks up the view's params once and caches them. While the view has no params, or they are
     * not MarginLayoutParams, it returns null and tries again on the next call. Once cached, a new
     * params object later set on the view is not picked up.
     */
    public final ViewGroup.MarginLayoutParams getMarginLayoutParams() {
        ViewGroup.LayoutParams lp2;
        if (this.marginParams == null && (lp2 = this.view.getLayoutParams()) != null && (lp2 instanceof ViewGroup.MarginLayoutParams)) {
            this.marginParams = (ViewGroup.MarginLayoutParams) lp2;
        }
        return this.marginParams;
    }

    /**
     * A positive dy adds to the upward total and clears the downward one; zero or negative dy does
     * the reverse, so even a zero delta clears an upward run. Example for a 120 px view: deltas
     * 50, 50, 30 give totals 50, 100, 130, and the third call starts a collapse. Deltas -70, -60
     * give -70, -130, and the second call runs show.
     */
    public final void onScrolled(int dy2) {
        View view2 = this.view;
        if (dy2 > 0) {
            this.scrollDownDistance = 0;
            int scrollUpDistance2 = this.scrollUpDistance + dy2;
            this.scrollUpDistance = scrollUpDistance2;
            // Slide the view out once the accumulated scroll exceeds its height
            if (scrollUpDistance2 > view2.getHeight()) {
                // The total is not reset once a collapse starts, so every further positive delta
                // passes the height check again; the isRunning test keeps a running collapse from
                // being restarted.
                ValueAnimator valueAnimator = this.collapseAnimator;
                if (!ViewUtils2.isTrue(valueAnimator != null ? Boolean.valueOf(valueAnimator.isRunning()) : null)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
                    // The start value is read before any running expand is stopped, so the
                    // collapse begins from the margin as it stands at this call.
                    int unboxInt = ViewUtils.unboxInt(marginLayoutParams != null ? Integer.valueOf(marginLayoutParams.topMargin) : null);
                    ValueAnimator valueAnimator2 = this.expandAnimator;
                    // A running expand is stopped so that only one animator runs at a time. Its
                    // Animator listeners are removed first, so end() and cancel() notify none of
                    // them.
                    if (ViewUtils2.isTrue(valueAnimator2 != null ? Boolean.valueOf(valueAnimator2.isRunning()) : null)) {
                        ValueAnimator valueAnimator3 = this.expandAnimator;
                        if (valueAnimator3 != null) {
                            valueAnimator3.removeAllListeners();
                        }
                        ValueAnimator valueAnimator4 = this.expandAnimator;
                        if (valueAnimator4 != null) {
                            valueAnimator4.end();
                        }
                        ValueAnimator valueAnimator5 = this.expandAnimator;
                        if (valueAnimator5 != null) {
                            valueAnimator5.cancel();
                        }
                    }
                    MainActivityRefreshConsumer mainActivityRefreshConsumer = this.host;
                    if (mainActivityRefreshConsumer != null) {
                        CategoryViewModel viewModel = mainActivityRefreshConsumer.getActivity().getItemViewModel();
                        viewModel.getClearEvent().setValue(Boolean.FALSE);
                    }
                    // Example: a 120 px view with a top margin of 0 animates from 0 to -120 over
                    // 300 ms.
                    ValueAnimator ofInt = ValueAnimator.ofInt(unboxInt, -view2.getHeight());
                    this.collapseAnimator = ofInt;
                    if (ofInt != null) {
                        ofInt.addUpdateListener(this.updateListener);
                    }
                    ValueAnimator valueAnimator6 = this.collapseAnimator;
                    if (valueAnimator6 != null) {
                        valueAnimator6.setDuration(300L);
                    }
                    long j = this.delayMillis;
                    // A start delay is set only for a positive value; at 0 the animator keeps its
                    // default.
                    if (j > 0) {
                        ValueAnimator valueAnimator7 = this.collapseAnimator;
                        if (valueAnimator7 != null) {
                            valueAnimator7.setStartDelay(j);
                        }
                    }
                    ValueAnimator valueAnimator8 = this.collapseAnimator;
                    if (valueAnimator8 != null) {
                        valueAnimator8.setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                    ValueAnimator valueAnimator9 = this.collapseAnimator;
                    if (valueAnimator9 != null) {
                        valueAnimator9.start();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        this.scrollUpDistance = 0;
        int scrollDownDistance2 = this.scrollDownDistance + dy2;
        this.scrollDownDistance = scrollDownDistance2;
        // No running check is made here because show skips the call itself while an expand is
        // running.
        if (scrollDownDistance2 < (-view2.getHeight())) {
            show();
        }
    }

    /**
     * Sets the top margin to 0 and reapplies the params so the view lays out again. Animators
     * still in progress are not stopped and keep sending updates to the shared listener.
     */
    public final void resetTopMargin() {
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = 0;
        }
        this.view.setLayoutParams(getMarginLayoutParams());
    }

    /**
     * The expand starts only when none is running and margin params exist; otherwise the call does
     * nothing.
     */
    public final void show() {
        ValueAnimator valueAnimator = this.expandAnimator;
        if (!ViewUtils2.isTrue(valueAnimator != null ? Boolean.valueOf(valueAnimator.isRunning()) : null) && getMarginLayoutParams() != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();
            // Example: with a top margin of -120, the expand runs from -120 to 0 in 100 ms.
            int unboxInt = ViewUtils.unboxInt(marginLayoutParams != null ? Integer.valueOf(marginLayoutParams.topMargin) : null);
            ValueAnimator valueAnimator2 = this.collapseAnimator;
            if (ViewUtils2.isTrue(valueAnimator2 != null ? Boolean.valueOf(valueAnimator2.isRunning()) : null)) {
                ValueAnimator valueAnimator3 = this.collapseAnimator;
                if (valueAnimator3 != null) {
                    valueAnimator3.removeAllListeners();
                }
                ValueAnimator valueAnimator4 = this.collapseAnimator;
                if (valueAnimator4 != null) {
                    valueAnimator4.end();
                }
                ValueAnimator valueAnimator5 = this.collapseAnimator;
                if (valueAnimator5 != null) {
                    valueAnimator5.cancel();
                }
            }
            MainActivityRefreshConsumer mainActivityRefreshConsumer = this.host;
            if (mainActivityRefreshConsumer != null) {
                CategoryViewModel viewModel = mainActivityRefreshConsumer.getActivity().getItemViewModel();
                // Resets the dismiss-event value, where the collapse path resets the clear-event
                // value.
                viewModel.getDismissEvent().setValue(Boolean.FALSE);
            }
            ValueAnimator ofInt = ValueAnimator.ofInt(unboxInt, 0);
            this.expandAnimator = ofInt;
            if (ofInt != null) {
                ofInt.addUpdateListener(this.updateListener);
            }
            ValueAnimator valueAnimator6 = this.expandAnimator;
            if (valueAnimator6 != null) {
                // No interpolator or start delay is set for the expand, unlike the collapse.
                valueAnimator6.setDuration(100L);
            }
            ValueAnimator valueAnimator7 = this.expandAnimator;
            if (valueAnimator7 != null) {
                valueAnimator7.start();
            }
        }
    }
}
