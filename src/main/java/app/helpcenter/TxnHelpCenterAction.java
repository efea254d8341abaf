/*
 * Function0 action bound to a help-center activity, where actionId picks one of three behaviours.
 * Action 0 finishes the activity. Action 1 inflates the help-center layout and binds its root and
 * ten child views into a binding, failing on the first missing view. Any other value reads the
 * help-center data parcelable from the activity's launching intent.
 */
package app.helpcenter;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData;
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity;

import app.ui.binding3.TransactionalHelpCenterBinding;

import kotlin.jvm.functions.Function0;

public final class TxnHelpCenterAction implements Function0 {
    /**
     * Chooses the branch taken by invoke and is fixed at construction.
     */
    public final int actionId;
    public final TransactionalHelpCenterActivity activity;

    public TxnHelpCenterAction(TransactionalHelpCenterActivity transactionalHelpCenterActivity, int actionId) {
        this.actionId = actionId;
        this.activity = transactionalHelpCenterActivity;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.actionId) {
            case 0:
                i = TransactionalHelpCenterActivity.ITEM_RESULT_CODE;
                this.activity.finish();
                // Returns Unit so that every branch yields a value to the caller.
                return Unit.INSTANCE;
            case 1:
                i = TransactionalHelpCenterActivity.ITEM_RESULT_CODE;
                // Inflated with no parent, so the caller must attach the root view itself.
                View root = this.activity.getLayoutInflater().inflate(LayoutIds.activity_txn_help_center, null, false);
                // id always holds the view currently being looked up, so on failure it names the
                // first missing view.
                int id = ViewIds.itemPriceTextView;
                // Each lookup runs only if the previous view was found; the first null skips the
                // rest and falls through to the error below.
                TextView itemPriceTextView = (TextView) ViewBindings.findChildViewById(root, id);
                if (itemPriceTextView != null) {
                    id = ViewIds.mediaImageView;
                    ImageView mediaImageView = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (mediaImageView != null) {
                        id = ViewIds.partOneBottomShadow;
                        View partOneBottomShadow = ViewBindings.findChildViewById(root, id);
                        if (partOneBottomShadow != null) {
                            id = ViewIds.partOneRecyclerView;
                            RecyclerView partOneRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                            if (partOneRecyclerView != null) {
                                id = ViewIds.partOneTopShadow;
                                View partOneTopShadow = ViewBindings.findChildViewById(root, id);
                                if (partOneTopShadow != null) {
                                    id = ViewIds.partTwoBottomShadow;
                                    View partTwoBottomShadow = ViewBindings.findChildViewById(root, id);
                                    if (partTwoBottomShadow != null) {
                                        id = ViewIds.partTwoRecyclerView;
                                        RecyclerView partTwoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                        if (partTwoRecyclerView != null) {
                                            id = ViewIds.partTwoTopShadow;
                                            View partTwoTopShadow = ViewBindings.findChildViewById(root, id);
                                            if (partTwoTopShadow != null) {
                                                id = ViewIds.titleTextView;
                                                TextView titleTextView = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (titleTextView != null) {
                                                    id = ViewIds.toolbar;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                                                    if (toolbar != null) {
                                                        // Casts the root to LinearLayout, so the layout's
                                                        // root element must be one.
                                                        return new TransactionalHelpCenterBinding((LinearLayout) root,
                                                                itemPriceTextView, mediaImageView, partOneBottomShadow, partOneRecyclerView,
                                                                partOneTopShadow, partTwoBottomShadow, partTwoRecyclerView, partTwoTopShadow,
                                                                titleTextView, toolbar);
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
                // Reached only when a required view is missing; the resource name of the view
                // still held in id goes into the message.
                String missingId = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            default:
                i = TransactionalHelpCenterActivity.ITEM_RESULT_CODE;
                // Yields null when the extra is absent, and the key must match the one used when
                // the activity was started.
                return IntentCompat.getParcelableExtra(this.activity.getIntent(), "extra_txn_help_center_data", TransactionalHelpCenterData.class);
        }
    }
}
