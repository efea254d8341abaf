/*
 * Feeds a ViewPager2 with fragments stored in fragments by page position, where page 0 shows spec
 * sections and page 1 feature sections taken from carSpecs. updateFragments pushes the current
 * carSpecs into whichever of those two fragments is present, and the page count comes from items
 * rather than from the map. The constructor leaves fragments and items null, so both must be
 * assigned before the pager or updateFragments uses them.
 */
package app.ui.misc;

import kotlin.collections.EmptyList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.peldarex.android.core.common.entity.item.CarSpecs;
import com.peldarex.android.core.common.entity.item.FeatureSection;
import com.peldarex.android.core.common.entity.item.SpecSection;
import com.peldarex.android.item.carspecs.FeatureSpecsFragment;
import com.peldarex.android.item.carspecs.SpecsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CarSpecsPagerAdapter extends FragmentStateAdapter {
    public CarSpecs carSpecs;
    public HashMap<Integer, Fragment> fragments;
    public ArrayList items;

    public CarSpecsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public final void updateFragments() {
        // The int key autoboxes to Integer, matching the keys used in createFragment; the entry at
        // 0 must be a SpecsFragment or the cast below throws.
        Fragment fragment = this.fragments.get(0);
        List list = EmptyList.INSTANCE;
        List<FeatureSection> list2 = null;
        if (fragment != null) {
            SpecsFragment specsFragment = (SpecsFragment) fragment;
            CarSpecs carSpecs2 = this.carSpecs;
            // A null carSpecs or null section list falls back to the shared empty list, so
            // setSections never receives null.
            List<SpecSection> specSections = carSpecs2 != null ? carSpecs2.getSpecSections() : null;
            if (specSections == null) {
                specSections = list;
            }
            specsFragment.setSections(specSections);
            specsFragment.populateSections();
        }
        Fragment fragment2 = this.fragments.get(1);
        if (fragment2 != null) {
            FeatureSpecsFragment featureSpecsFragment = (FeatureSpecsFragment) fragment2;
            CarSpecs carSpecs3 = this.carSpecs;
            if (carSpecs3 != null) {
                list2 = carSpecs3.getFeatureSections();
            }
            if (list2 == null) {
                list2 = list;
            }
            featureSpecsFragment.setSections(list2);
            featureSpecsFragment.addSectionViews();
        }
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        Fragment fragment = this.fragments.get(Integer.valueOf(position));
        // With no entry for position a bare Fragment is returned, so the pager still gets a page.
        return fragment == null ? new Fragment() : fragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Counts items, not map entries, so a position without a stored fragment gets the bare one
        // from createFragment.
        return this.items.size();
    }
}
