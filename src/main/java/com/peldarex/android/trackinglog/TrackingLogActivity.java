/*
 * Shows tracking logs on three swipeable pages (the Shubi, GA and OEWA fragments) in a ViewPager,
 * with a delete action and a switch that is visible only on the Shubi page. onCreate binds the
 * views, builds the adapter from fragments the FragmentManager restored or from new ones, and then
 * registers the listeners. A delete click picks the current page's fragment and shows a
 * confirmation whose Yes listener comes from that fragment. onResume reloads the Shubi and GA logs
 * each time the screen returns.
 */
package com.peldarex.android.trackinglog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.analytics.logging.GALoggingFragment;
import com.peldarex.android.analytics.logging.GALoggingFragment$1;
import com.peldarex.android.analytics.oewa.OewaLoggingFragment;
import com.peldarex.android.analytics.oewa.OewaLoggingFragment$1;
import com.peldarex.android.shubi.bilogging.ShubiLoggingFragment;
import com.peldarex.android.shubi.bilogging.ShubiLoggingFragment$1;

import java.util.LinkedList;
import java.util.List;

public class TrackingLogActivity extends AppCompatActivity {
    LogPagerAdapter pagerAdapter;
    ShubiLoggingFragment shubiFragment;
    private GALoggingFragment gaFragment;
    private OewaLoggingFragment oewaFragment;
    @BindView(R.id.superPropertiesSwitch)
    Switch superPropertiesSwitch;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_event_logging);
        // Binding must come first: findPagerFragment reads viewPager's id, and the listeners below
        // use the switch and the pager.
        new TrackingLogActivity$$ViewBinder<TrackingLogActivity>().bind(this, this.getWindow().getDecorView());
        this.pagerAdapter = new LogPagerAdapter(this.getSupportFragmentManager());
        // After a configuration change the FragmentManager re-creates the pager's fragments.
        // FragmentPagerAdapter reuses a fragment it finds by tag instead of calling getItem, so
        // reusing them here keeps these fields pointing at the fragments the pager really shows.
        Fragment restoredShubi = this.findPagerFragment(0);
        Fragment restoredGa = this.findPagerFragment(1);
        Fragment restoredOewa = this.findPagerFragment(2);
        // A missing or wrongly typed fragment at a position falls back to a new instance.
        this.shubiFragment = restoredShubi instanceof ShubiLoggingFragment ? (ShubiLoggingFragment) restoredShubi : ShubiLoggingFragment.newInstance();
        this.gaFragment = restoredGa instanceof GALoggingFragment ? (GALoggingFragment) restoredGa : GALoggingFragment.newInstance();
        this.oewaFragment = restoredOewa instanceof OewaLoggingFragment ? (OewaLoggingFragment) restoredOewa : OewaLoggingFragment.newInstance();
        // The order of adding sets page positions 0, 1 and 2, which must match the positions
        // looked up above.
        this.pagerAdapter.addFragment(this.shubiFragment, "SHUBI");
        this.pagerAdapter.addFragment(this.gaFragment, "GA");
        this.pagerAdapter.addFragment(this.oewaFragment, "\u00d6WA");
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The super properties switch only applies to the Shubi log page
                if (TrackingLogActivity.this.pagerAdapter.getItem(TrackingLogActivity.this.viewPager.getCurrentItem()) != TrackingLogActivity.this.shubiFragment) {
                    // INVISIBLE, so the switch keeps its space and the toolbar does not shift.
                    TrackingLogActivity.this.superPropertiesSwitch.setVisibility(View.INVISIBLE);
                    return;
                }
                TrackingLogActivity.this.superPropertiesSwitch.setVisibility(View.VISIBLE);
            }
        });
        // Toggling the switch reloads the Shubi log and passes isChecked on as reloadLog's flag.
        this.superPropertiesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TrackingLogActivity.this.shubiFragment.reloadLog(isChecked);
            }
        });
    }

    /**
     * Returns null if the pager has not yet created that page, as on a first launch. For a pager
     * id of 42 and position 1 the tag is "android:switcher:42:1".
     */
    private Fragment findPagerFragment(int position) {
        // FragmentPagerAdapter tags its fragments with the pager id and item id.
        return this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + this.viewPager.getId() + ":" + position);
    }

    @OnClick(R.id.delete)
    void onClearLogsClicked() {
        // The fragment is compared by identity with the three stored fragments to pick the dialog;
        // any other page does nothing.
        Fragment fragment = this.pagerAdapter.getItem(this.viewPager.getCurrentItem());
        if (fragment == this.shubiFragment) {
            ShubiLoggingFragment shubiLoggingFragment = this.shubiFragment;
            // The switch state is read when the dialog opens and handed to the Shubi listener, so
            // toggling it while the dialog is open does not change what Yes uses.
            boolean checked = this.superPropertiesSwitch.isChecked();
            new AlertDialog.Builder(shubiLoggingFragment.getContext()).setTitle("Delete Logs?").setMessage("Are you sure you want to delete the Shubi logs?").setPositiveButton("Yes", new ShubiLoggingFragment$1(shubiLoggingFragment, checked)).setNegativeButton("Cancel", null).show();
            return;
        }
        if (fragment == this.gaFragment) {
            GALoggingFragment gaLoggingFragment = this.gaFragment;
            // Cancel passes a null listener, so it only dismisses the dialog.
            new android.app.AlertDialog.Builder(gaLoggingFragment.getContext())
                    .setTitle("Delete Logs?")
                    .setMessage("Are you sure you want to delete the Google Analytics logs?")
                    .setPositiveButton("Yes", new GALoggingFragment$1(gaLoggingFragment))
                    .setNegativeButton("Cancel", null)
                    .show();
            return;
        }
        if (fragment == this.oewaFragment) {
            OewaLoggingFragment oewaLoggingFragment = this.oewaFragment;
            new android.app.AlertDialog.Builder(oewaLoggingFragment.getContext())
                    .setTitle("Delete Logs?")
                    .setMessage("Are you sure you want to delete the OEWA logs?")
                    .setPositiveButton("Yes", new OewaLoggingFragment$1(oewaLoggingFragment))
                    .setNegativeButton("Cancel", null)
                    .show();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the Shubi and GA pages
        // refresh whenever the screen comes back; the Shubi reload follows the switch.
        this.shubiFragment.reloadLog(this.superPropertiesSwitch.isChecked());
        this.gaFragment.reloadAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.pagerAdapter = null;
        this.viewPager = null;
        this.shubiFragment = null;
        this.gaFragment = null;
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so index i of each
     * describes page i.
     */
    final class LogPagerAdapter
    extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        LogPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new LinkedList<Fragment>();
            this.titles = new LinkedList<String>();
        }

        /**
         * Call before setAdapter; the pager is not notified of pages added later, because
         * notifyDataSetChanged is not called.
         */
        final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public final Fragment getItem(int position) {
            // The list is set in the constructor, so this returns the element at position; an
            // index outside 0 to size-1 throws IndexOutOfBoundsException.
            Fragment fragment = this.fragments == null ? null : this.fragments.get(position);
            return fragment;
        }

        @Override
        public final int getCount() {
            int count = this.fragments == null ? 0 : this.fragments.size();
            return count;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

}
