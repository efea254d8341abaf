package learnmore;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_learn_more_web.xml: the toolbar and the web view. The progress bar,
 * the close icon and the title must be present but are not kept.
 */
public final class LearnMoreWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public LearnMoreWebBinding(ConstraintLayout rootView, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LearnMoreWebBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_learn_more_web, null, false));
    }

    public static LearnMoreWebBinding bind(View rootView) {
        int[] ids = {R.id.progressBar, R.id.toolbar, R.id.toolbarClose, R.id.toolbarTitle, R.id.webView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new LearnMoreWebBinding((ConstraintLayout) rootView, (MaterialToolbar) views[1], (WebView) views[4]);
    }
}
