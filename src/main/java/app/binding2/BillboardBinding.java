/*
 * Inflates activity_billboard with no parent and binds five required child views behind a
 * ConstraintLayout root. bind walks an id array in order and throws on the first missing view. It
 * then casts each found view by its position in that array.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class BillboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final ImageView toolbarClose;
    public final TextView toolbarTitle;
    public final WebView webView;

    public BillboardBinding(ConstraintLayout rootView, ProgressBar progressBar, MaterialToolbar toolbar, ImageView toolbarClose, TextView toolbarTitle, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarClose = toolbarClose;
        this.toolbarTitle = toolbarTitle;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BillboardBinding inflate(LayoutInflater inflater) {
        // Only overload: no parent and no attach, so the caller must put the returned root into a
        // hierarchy itself.
        return bind(inflater.inflate(R.layout.activity_billboard, null, false));
    }

    public static BillboardBinding bind(View rootView) {
        // Positions here must match the casts below, with index 0 cast to ProgressBar, 1 to
        // MaterialToolbar, 2 to ImageView, 3 to TextView and 4 to WebView. Reordering one without
        // the other throws ClassCastException.
        int[] ids = {R.id.progressBar, R.id.toolbar, R.id.toolbarClose, R.id.toolbarTitle, R.id.webView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Held as View, so a view of the wrong class passes the loop and fails only at the
            // casts after it.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // ids[i] is the id that failed; for i = 2 the message names the toolbarClose
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after every child
        // was found.
        return new BillboardBinding((ConstraintLayout) rootView, (ProgressBar) views[0], (MaterialToolbar) views[1], (ImageView) views[2], (TextView) views[3], (WebView) views[4]);
    }
}
