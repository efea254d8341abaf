package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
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
}
