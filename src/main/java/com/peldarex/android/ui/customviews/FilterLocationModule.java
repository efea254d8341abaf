/*
 * Compound view that inflates filter_location_module into itself and binds its radius seek bar,
 * texts, clear button, map holder and country switch with ButterKnife. Toggling the switch calls
 * the registered CountryCheckListener.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.peldarex.android.R;

public class FilterLocationModule
        extends FrameLayout
{
    private CountryCheckListener countryListener;
    @BindView(R.id.filter_country_switch)
    public SwitchCompat mCountrySwitch;
    @BindView(R.id.location_map_holder)
    LinearLayout mGoogleMapHolder;
    @BindView(R.id.location_remove_btn)
    View mLocationClearBtn;
    @BindView(R.id.location_title)
    TextView mLocationTitle;
    @BindView(R.id.radius_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.radius_value)
    TextView mSeekBarText;

    public FilterLocationModule(Context context)
    {
        super(context);
        // Inflating must come before binding, because binding looks the child views up by id
        // inside this view.
        inflate(getContext(), R.layout.filter_location_module, this);
        ButterKnife.bind(this);
    }

    public FilterLocationModule(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        inflate(getContext(), R.layout.filter_location_module, this);
        ButterKnife.bind(this);
    }

    public FilterLocationModule(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        inflate(getContext(), R.layout.filter_location_module, this);
        ButterKnife.bind(this);
    }

    public void setOnSearchOnlyInMyCountryChangedListener(CountryCheckListener listener)
    {
        this.countryListener = listener;
    }

    public void setCountrySwitchedState(boolean checked)
    {
        // A change of checked state fires the switch's checked-change listener, so a programmatic
        // change also reaches the CountryCheckListener.
        this.mCountrySwitch.setChecked(checked);
    }

    @OnCheckedChanged(R.id.filter_country_switch)
    void onCheckedChanged(boolean isChecked)
    {
        // The new state is not passed on, so a listener reads it from mCountrySwitch.
        if (this.countryListener != null) {
            this.countryListener.onChanged();
        }
    }

    public static abstract interface CountryCheckListener
    {
        public abstract void onChanged();
    }

}
