/*
 * Binds the in-app purchase overlay. inflate builds the tree from its layout and hands the root to
 * bind, which finds four children by id in a fixed order and stops at the first one that is
 * missing. The private constructor stores them in final fields, which are set once and never
 * replaced. The root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_iap_overlay.xml: the close and cancel controls, the item holder and the loading indicator.
 */
public final class IapOverlayBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView cancelButton;

    /**
     * This is a FrameLayout found under the id iap_overlay_close, so the close control is a
     * container rather than a button widget.
     */
    public final FrameLayout closeButton;

    /**
     * This ConstraintLayout is found under the id iap_overlay_item_holder.
     */
    public final ConstraintLayout iapOverlayItemHolder;

    /**
     * This ProgressBar is found under the id loading_progress_bar_container.
     */
    public final ProgressBar loadingProgressBarContainer;

    private IapOverlayBinding(FrameLayout rootView, TextView cancelButton, FrameLayout closeButton, ConstraintLayout iapOverlayItemHolder, ProgressBar loadingProgressBarContainer) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.iapOverlayItemHolder = iapOverlayItemHolder;
        this.loadingProgressBarContainer = loadingProgressBarContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IapOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and parent must not be null in
     * that case.
     */
    public static IapOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_iap_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in this order: cancelButton, iap_overlay_close, iap_overlay_item_holder,
     * loading_progress_bar_container. An absent view throws a NullPointerException that names its
     * id.
     */
    public static IapOverlayBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.cancelButton;
        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iap_overlay_close;
        FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iap_overlay_item_holder;
        ConstraintLayout iapOverlayItemHolder = ViewBindings.findChildViewById(rootView, id);
        if (iapOverlayItemHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading_progress_bar_container;
        ProgressBar loadingProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgressBarContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must be a FrameLayout, or this cast throws a ClassCastException.
        return new IapOverlayBinding((FrameLayout) rootView, cancelButton, closeButton, iapOverlayItemHolder, loadingProgressBarContainer);
    }
}
