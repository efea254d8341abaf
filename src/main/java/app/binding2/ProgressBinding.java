/*
 * Pairs a ConstraintLayout root with one ProgressBar; the constructor stores both as given and
 * getRoot returns the root, with no lookup and no variant.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public ProgressBinding(ConstraintLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
