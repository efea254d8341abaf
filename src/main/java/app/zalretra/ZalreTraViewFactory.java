/*
 * Runs one of three tasks for a ZalreTraActivity through one Function0, with the mode fixed at
 * construction choosing which task invoke() runs. Mode 0 inflates the cancel-deal layout and
 * builds its view binding, after checking that seven child views exist. Mode 1 reads the
 * CancelTransactionalDealData parcelable from the launching intent, and any other mode finishes
 * the activity. The activity's inflater and intent are read when invoke() is called, not when the
 * object is built. invoke() returns Object, so callers cast the result to the binding, the deal
 * data (or null) or Unit according to their mode.
 */
package app.zalretra;

import kotlin.Unit;
import app.cancelbinding.ActivityZalreTraBinding;
import app.resources10.Layout2;
import app.resources10.ViewIds;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.dialog.CancelTransactionalDealData;
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity;

public final class ZalreTraViewFactory implements Function0 {
    /** selects which action invoke() performs */
    public final int mode;
    public final ZalreTraActivity activity;

    /**
     * The mode is not validated; every value other than 0 and 1 finishes the activity.
     */
    public ZalreTraViewFactory(ZalreTraActivity zalreTraActivity, int mode) {
        this.mode = mode;
        this.activity = zalreTraActivity;
    }

    @Override
    public final Object invoke() {
        ZalreTraActivity zalreTraActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // Inflated without a parent and not attached, so the returned root stands alone
                // until the caller places it.
                View root = zalreTraActivity.getLayoutInflater().inflate(Layout2.activity_cancel_deal, null, false);
                // viewId is set before each lookup, so on failure it names the missing view.
                int viewId = ViewIds.buttonHeaderTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, viewId);
                if (textView != null) {
                    viewId = ViewIds.zalreTraButton;
                    ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(root, viewId);
                    if (shparkleButton != null) {
                        viewId = ViewIds.zalreTraProgressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
                        if (progressBar != null) {
                            viewId = ViewIds.contentContainer;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                            if (linearLayout != null) {
                                viewId = ViewIds.overlayView;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                                if (frameLayout != null) {
                                    viewId = ViewIds.scrollView;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, viewId);
                                    if (scrollView != null) {
                                        viewId = ViewIds.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                                        if (materialToolbar != null) {
                                            // All seven lookups passed. The root is cast to
                                            // ConstraintLayout, so the layout's top element must
                                            // be one or this throws ClassCastException.
                                            return new ActivityZalreTraBinding((ConstraintLayout) root, textView, shparkleButton, progressBar, linearLayout, frameLayout, scrollView, materialToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null. For example, if the overlay lookup fails,
                // viewId still holds ViewIds.overlayView, and its full resource name is appended
                // to the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            }
            case 1: {
                // Returns null when the extra is absent or holds a different type; IntentCompat
                // chooses the typed lookup according to platform level.
                return IntentCompat.getParcelableExtra(zalreTraActivity.getIntent(), "extra_cancel_deal_data", CancelTransactionalDealData.class);
            }
            // Covers every mode other than 0 and 1, including negative values; finish() only
            // requests that the activity close.
            default: {
                zalreTraActivity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
