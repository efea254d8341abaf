/*
 * Fills FilterAgeModule's seek bar and selection text, loads its three label strings from
 * resources, and nulls the two view fields on unbind. The one-argument form searches the module
 * itself. ButterKnife.bind in each module constructor runs this before initLabels formats the
 * strings.
 */
package com.peldarex.android.ui.search.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterAgeModule_ViewBinding implements Unbinder {
    private FilterAgeModule target;

    @UiThread
    public FilterAgeModule_ViewBinding(FilterAgeModule filterAgeModule) {
        this(filterAgeModule, filterAgeModule);
    }

    @UiThread
    public FilterAgeModule_ViewBinding(FilterAgeModule filterAgeModule, View view) {
        this.target = filterAgeModule;
        filterAgeModule.seekBar = Utils.findRequiredViewAsType(view, R.id.filter_listedinthelast_seekbar, "field 'seekBar'", SeekBar.class);
        filterAgeModule.selectionTxt = Utils.findRequiredViewAsType(view, R.id.filter_listedinthelast_selectiontxt, "field 'selectionTxt'", TextView.class);
        // The strings come from the view context's resources. unbind leaves them set because they
        // hold no view.
        Resources resources = view.getContext().getResources();
        filterAgeModule.lastHours = resources.getString(R.string.the_last_hours);
        filterAgeModule.lastDays = resources.getString(R.string.the_last_days);
        filterAgeModule.noLimits = resources.getString(R.string.no_limits);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAgeModule filterAgeModule = this.target;
        if (filterAgeModule == null) {
            // A second unbind throws because the target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        filterAgeModule.seekBar = null;
        filterAgeModule.selectionTxt = null;
    }
}
