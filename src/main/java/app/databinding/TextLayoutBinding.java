/*
 * Wraps a ConstraintLayout and two TextViews as a view binding, with a mode number recorded beside
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {
    public final int mode;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    public TextLayoutBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, int mode) {
        this.mode = mode;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both branches return rootLayout, so the value of mode never changes which view getRoot
        // returns, whatever int was passed in.
        switch (this.mode) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }
}
