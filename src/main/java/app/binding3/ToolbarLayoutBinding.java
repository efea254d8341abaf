/*
 * Binds the transfer layout under generic field names. inflate inflates the layout with no parent,
 * looks up eight ids in one loop, builds the bank status part as a MultiLayoutBinding from four of
 * them, and then constructs the binding. The public constructor takes views that were already
 * found, so nothing checks the arguments when it is called directly.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MultiLayoutBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_transfer.xml under the names TransferActivity reads: the toolbar, the
 * transfer button (actionButton), the privacy policy text (messageTextView), the amount (subtitle)
 * and the bank account row (layout: holder name, account and its action, in view_bank_status.xml).
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final ShparkleButton actionButton;
    public final TextView messageTextView;
    public final TextView subtitle;
    public final MultiLayoutBinding layout;

    public ToolbarLayoutBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ShparkleButton actionButton, TextView messageTextView,
            TextView subtitle, MultiLayoutBinding layout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.messageTextView = messageTextView;
        this.subtitle = subtitle;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams until it is attached somewhere.
        View root = inflater.inflate(R.layout.activity_transfer, null, false);
        // The position of each id is what the indexed reads below rely on: 0 toolbar, 1
        // transferButton, 2 privacyPolicyTextView, 3 amountText, 4 bankStatusView, and 5 to 7 its
        // holder name, account and action. Inserting an id shifts every later index.
        int[] ids = {R.id.toolbar, R.id.transferButton, R.id.privacyPolicyTextView, R.id.amountText, R.id.bankStatusView,
                R.id.bankStatusHolderName, R.id.bankStatusAccount, R.id.bankStatusAction};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each lookup starts at root and searches its whole subtree, so the bank status
            // children are found without first descending into bankStatusView.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // views[4] must be a LinearLayout or the cast throws ClassCastException. The trailing 0
        // and false are the same fixed values for every binding built here.
        MultiLayoutBinding bankStatus = new MultiLayoutBinding((LinearLayout) views[4], views[5], views[6], views[7], 0, false);
        // The casts run only after all eight lookups have succeeded, so a missing view is reported
        // before any view of the wrong class.
        return new ToolbarLayoutBinding((ConstraintLayout) root, (MaterialToolbar) views[0], (ShparkleButton) views[1], (TextView) views[2],
                (TextView) views[3], bankStatus);
    }
}
