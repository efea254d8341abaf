/*
 * View binding that holds a root group, a divider and a title. The type code decides which layout
 * class getRoot() casts the root to.
 */
package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    public final int type;
    public final ViewGroup rootView;
    public final View dividerView;
    public final TextView titleView;

    /**
     * Type 0 requires viewGroup to be a LinearLayout. Any other value requires a ConstraintLayout.
     */
    public ConstraintBinding(ViewGroup viewGroup, View view, TextView textView, int i) {
        this.type = i;
        this.rootView = viewGroup;
        this.dividerView = view;
        this.titleView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.type) {
            case 0:
                // If the stored root is not the layout class this branch expects, the cast throws
                // ClassCastException.
                return (LinearLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
