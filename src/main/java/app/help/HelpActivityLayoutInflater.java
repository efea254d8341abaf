/*
 * Deferred action for HelpActivity selected by classId. With 0 it inflates the help layout and
 * binds its content container, progress bar and toolbar into a BodyTypeAdapter; any other value
 * finishes the activity. Callers get back either the binding or Unit.INSTANCE and must cast
 * according to the classId they built the object with.
 */
package app.help;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.binding2.BodyTypeAdapter;
import app.resources10.Layout2;
import app.resources10.ViewIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.help.HelpActivity;

public final class HelpActivityLayoutInflater implements Function0 {
    /**
     * Only 0 selects binding; every other value, for example 1, selects finish.
     */
    public final int classId;
    public final HelpActivity activity;

    public HelpActivityLayoutInflater(HelpActivity helpActivity, int i) {
        this.classId = i;
        this.activity = helpActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        HelpActivity helpActivity = this.activity;
        switch (i) {
            case 0:
                // Inflate the help screen and bind its views, failing on the first missing one
                View root = helpActivity.getLayoutInflater().inflate(Layout2.activity_help, null, false);
                // Set before each lookup so that the exception below names the first view not
                // found, for example toolbar when the container and progress bar exist but it does
                // not.
                int viewId = ViewIds.contentContainer;
                FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                if (contentContainer != null) {
                    viewId = ViewIds.loadingProgressBar;
                    ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
                    if (loadingProgressBar != null) {
                        viewId = ViewIds.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                        if (toolbar != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new BodyTypeAdapter((ConstraintLayout) root, contentContainer, loadingProgressBar, toolbar);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            default:
                // Ends the screen and returns Unit.INSTANCE, not a binding.
                helpActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
