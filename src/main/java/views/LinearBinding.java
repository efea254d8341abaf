/*
 * View binding over a LinearLayout root and a title text view. getRoot() returns the same
 * LinearLayout whatever the type code is.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {
    public final int type;
    public final LinearLayout rootLayout;
    public final AppCompatTextView titleView;

    public LinearBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView, int i) {
        this.type = i;
        this.rootLayout = linearLayout;
        this.titleView = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both branches return rootLayout, so a type of 0, 1 or any other value gives the same
        // root.
        switch (this.type) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
