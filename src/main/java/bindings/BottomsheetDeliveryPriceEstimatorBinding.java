/*
 * Holds the three views of the delivery price estimator sheet under its LinearLayout root. It has
 * no inflate or bind method, so whoever constructs it must pass views already found in the
 * inflated layout, and nothing here checks them for null or for the right type.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of bottomsheet_delivery_price_estimator.xml: the segment tabs, the toolbar and the
 * pager under the tabs.
 */
public final class BottomsheetDeliveryPriceEstimatorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;

    public BottomsheetDeliveryPriceEstimatorBinding(LinearLayout rootView, TabLayout tabs, MaterialToolbar toolbar, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
