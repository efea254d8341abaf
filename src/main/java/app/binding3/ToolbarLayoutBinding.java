package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_transfer.xml under the names TransferActivity reads: the toolbar, the
 * transfer button (actionButton) and the privacy policy text (messageTextView).
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final ShparkleButton actionButton;
    public final TextView messageTextView;

    public ToolbarLayoutBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ShparkleButton actionButton, TextView messageTextView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.messageTextView = messageTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_transfer, null, false);
        int[] ids = {R.id.toolbar, R.id.transferButton, R.id.privacyPolicyTextView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ToolbarLayoutBinding((ConstraintLayout) root, (MaterialToolbar) views[0], (ShparkleButton) views[1], (TextView) views[2]);
    }
}
