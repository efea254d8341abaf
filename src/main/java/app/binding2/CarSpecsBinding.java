/*
 * Holds a root LinearLayout, a ViewPager2, a loading ProgressBar and a TabLayout exactly as the
 * caller passes them. It inflates nothing and looks nothing up, so checking that these views are
 * non-null is up to whoever builds it.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the views that its factory looks up.
 */
public final class CarSpecsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 fragmentPager;
    public final ProgressBar loadingProgressBar;
    public final TabLayout tabLayout;

    /**
     * Assigns without checks; a null passed here stays null in the field.
     */
    public CarSpecsBinding(LinearLayout rootView, ViewPager2 fragmentPager, ProgressBar loadingProgressBar, TabLayout tabLayout) {
        this.rootView = rootView;
        this.fragmentPager = fragmentPager;
        this.loadingProgressBar = loadingProgressBar;
        this.tabLayout = tabLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
