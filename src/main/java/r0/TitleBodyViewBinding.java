/*
 * Inflates view_title_body into a parent and binds its two texts. The root is attached to parent,
 * the body and then the title are found by id, and the root is cast to LinearLayout. If either
 * text is missing, the call throws with that view's resource name.
 */
package r0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

/**
 * Binds the title and body texts of view_title_body, inflated into a given parent.
 */
public final class TitleBodyViewBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView titleView;

    private TitleBodyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyView,
                                 @NonNull TextView titleView) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBodyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With false, inflate returns the inflated root instead of parent. The root is then
        // attached by hand.
        View root = inflater.inflate(LayoutIds.view_title_body, parent, false);
        parent.addView(root);
        // id always holds the id looked up most recently. If the body is missing, the message
        // names the body; if only the title is missing, it names the title.
        int id = ViewIds.viewBody;
        TextView bodyView = ViewBindings.findChildViewById(root, id);
        if (bodyView != null) {
            id = ViewIds.viewTitle;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                // This cast holds only if the layout's root element is a LinearLayout; any other
                // root throws ClassCastException.
                return new TitleBodyViewBinding((LinearLayout) root, bodyView, titleView);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
