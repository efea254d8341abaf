/*
 * Wraps a single ConstraintLayout as a view binding and records a mode number beside it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutOnlyBinding implements ViewBinding {
    public final int mode;
    public final ConstraintLayout rootLayout;

    public LayoutOnlyBinding(ConstraintLayout rootLayout, int mode) {
        this.mode = mode;
        this.rootLayout = rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // mode has no effect on the result: every branch, default included, returns rootLayout, so
        // any int is accepted and getRoot never returns a different view.
        switch (this.mode) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            case 2:
                return (ConstraintLayout) this.rootLayout;
            case 3:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }
}
