/*
 * Wraps one already inflated view as a ViewBinding, where the int variant given at construction
 * decides which type getRoot casts the view to. The constructor accepts any View and does no
 * checking, so a view that does not match its variant fails with ClassCastException only when
 * getRoot is called.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peldarex.android.core.customviews.switchgroup.SwitchGroup;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorHeaderView;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorMarkdownView;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ShippingServicesView;

public final class GenericViewBinding implements ViewBinding {
    // Selects the type the single root view is returned as.
    public final int variant;
    public final View rootView;

    public GenericViewBinding(View view, int variant) {
        this.variant = variant;
        this.rootView = view;
    }

    /**
     * Binds a layout whose one view is a RelativeLayout, such as the add-photo holder; its variant
     * is outside 0 to 6.
     */
    public static GenericViewBinding bind(View view) {
        return new GenericViewBinding(view, 7);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variants 0 to 6 each have their own cast; 7, as set by bind, and every other value
        // including negatives fall to the RelativeLayout cast.
        switch (this.variant) {
            case 0:
                return (ZalsaLorComponentSelectData) this.rootView;
            case 1:
                return (ShippingServicesView) this.rootView;
            case 2:
                return (ZalsaLorDealCardView) this.rootView;
            case 3:
                return (ZalsaLorHeaderView) this.rootView;
            case 4:
                return (ZalsaLorMarkdownView) this.rootView;
            case 5:
                return (TextView) this.rootView;
            case 6:
                return (SwitchGroup) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }
}
