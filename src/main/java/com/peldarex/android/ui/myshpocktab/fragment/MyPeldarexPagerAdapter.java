package com.peldarex.android.ui.myshpocktab.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The My Peldarex tab's pages, one per title in the order given (News, Selling, Watching, Profile),
 * each a {@link MyPeldarexListFragment} of its page. The tab that hosts the pager receives the ad
 * slot's calls through {@link AdListener}.
 */
public class MyPeldarexPagerAdapter extends FragmentStatePagerAdapter {

    /** The ad slot of the screen that hosts the pages. */
    public interface AdListener {
        void showAds();

        void hideAds();

        void addAdView(View adView);

        void removeAd();

        void destroyAd();
    }

    public final ViewPager viewPager;
    public final List<String> titles;
    public final List<Fragment> fragments = new ArrayList<>();
    public AdListener adListener;

    public MyPeldarexPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.titles = titles;
        for (int position = 0; position < titles.size(); position++) {
            this.fragments.add(MyPeldarexListFragment.newInstance(position));
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
