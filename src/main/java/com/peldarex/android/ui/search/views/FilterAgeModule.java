/*
 * Lets the user pick a maximum listing age on a seek bar snapped to five stops, shows the matching
 * label and reports the choice in seconds. Each constructor inflates the layout, binds views and
 * strings, builds the label map, then installs the same seek bar listener. While dragging,
 * onProgressChanged rounds progress to a multiple of 25 and sets selectedDays and selectedIndex.
 * onStopTrackingTouch passes the days, converted to seconds, plus the label to the MaxAgeListener.
 * setValueInSeconds maps seconds back onto the bar, and the view saves and restores the progress
 * across state changes.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.ui.search.search.tracking.FilterTracker;

import java.util.HashMap;
import java.util.Map;

public class FilterAgeModule extends LinearLayout {
    /**
     * Keys 0 to 4 use the same numbering as selectedIndex; initLabels fills the map.
     */
    public Map<Integer, String> labelsByAge;
    /**
     * Days for the current stop, with 0 meaning no limit; selectedIndex picks the matching label.
     */
    public int selectedDays;
    public int selectedIndex;
    private MaxAgeListener maxAgeListener;
    @BindString(R.string.the_last_days)
    String lastDays;
    @BindString(R.string.the_last_hours)
    String lastHours;
    @BindString(R.string.no_limits)
    String noLimits;
    @BindView(R.id.filter_listedinthelast_seekbar)
    public SeekBar seekBar;
    @BindView(R.id.filter_listedinthelast_selectiontxt)
    TextView selectionTxt;

    public FilterAgeModule(Context context) {
        super(context);
        FilterAgeModule self = this;
        self.setOrientation(LinearLayout.VERTICAL);
        // Inflates into this layout, so the bound ids are found among its own children.
        inflate(getContext(), R.layout.filter_listed_in_the_last, this);
        // Binding must come before initLabels, which formats the bound strings; a null format
        // string would make String.format throw.
        ButterKnife.bind(this);

        initLabels();

        // The same listener body is installed in all three constructors, so changing the stops
        // means editing each copy.
        self.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                /*
                100 -> NO MAX TIME (0)
                75 -> LAST 30 DAYS
                50 ->LAST 7 DAYS
                25 -> LAST 3 DAYS
                0 -> LAST 24h
                 */
               int roundProgress = Math.round(Math.round(progress / 25f) * 25f);
               // Snaps to the nearest stop: progress 37 gives 37/25 = 1.48, which rounds to 1,
               // times 25 = 25; progress 38 gives 1.52, which gives 50. Setting the snapped value
               // can fire this callback again, but a multiple of 25 rounds to itself, so it
               // settles.
               seekBar.setProgress(roundProgress);
               // The tests run from the highest stop down, so each range maps to exactly one stop:
               // 100 no limit, 75 thirty days, 50 seven, 25 three, and anything lower one day.
               if (roundProgress>=100) {
                   selectionTxt.setText(noLimits);
                   selectedDays=0;
                   // Index 4 is the noLimits entry, matching the text set just above.
                   selectedIndex=4;
               } else if (roundProgress>=75) {
                   selectionTxt.setText(labelsByAge.get(3));
                   selectedDays=30;
                   selectedIndex=3;
               } else if (roundProgress>=50) {
                   selectionTxt.setText(labelsByAge.get(2));
                   selectedDays=7;
                   selectedIndex=2;
               } else if (roundProgress>=25) {
                   selectionTxt.setText(labelsByAge.get(1));
                   selectedDays=3;
                   selectedIndex=1;
               } else {
                   selectionTxt.setText(labelsByAge.get(0));
                   selectedDays=1;
                   selectedIndex=0;
               }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only the start of a drag is tracked here; the age listener is told at the end of
                // the drag.
                FilterTracker.trackEvent("min_date_start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag notifies the listener, so setProgress calls from code
                // update the label and fields without a callback.
                if (maxAgeListener != null) {
                    // Days become seconds, so 30 days gives 30*24*60*60 = 2592000, and no limit
                    // stays 0.
                    maxAgeListener.onMaxAgeChanged((self.seekBar == null? 0 : selectedDays * 24 * 60 * 60),labelsByAge.get(selectedIndex));
                }
            }
        });
    }

    public FilterAgeModule(Context context, AttributeSet attrs) {
        // Same setup as the one-argument constructor, for inflation from XML with attributes.
        super(context, attrs);
        FilterAgeModule self = this;
        self.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.filter_listed_in_the_last, this);
        ButterKnife.bind(this);

        initLabels();

        self.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                /*
                100 -> NO MAX TIME (0)
                75 -> LAST 30 DAYS
                50 ->LAST 7 DAYS
                25 -> LAST 3 DAYS
                0 -> LAST 24h
                 */
               int roundProgress = Math.round(Math.round(progress / 25f) * 25f);
               seekBar.setProgress(roundProgress);
               if (roundProgress>=100) {
                   selectionTxt.setText(noLimits);
                   selectedDays=0;
                   selectedIndex=4;
               } else if (roundProgress>=75) {
                   selectionTxt.setText(labelsByAge.get(3));
                   selectedDays=30;
                   selectedIndex=3;
               } else if (roundProgress>=50) {
                   selectionTxt.setText(labelsByAge.get(2));
                   selectedDays=7;
                   selectedIndex=2;
               } else if (roundProgress>=25) {
                   selectionTxt.setText(labelsByAge.get(1));
                   selectedDays=3;
                   selectedIndex=1;
               } else {
                   selectionTxt.setText(labelsByAge.get(0));
                   selectedDays=1;
                   selectedIndex=0;
               }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                FilterTracker.trackEvent("min_date_start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (maxAgeListener != null) {
                    maxAgeListener.onMaxAgeChanged((self.seekBar == null? 0 : selectedDays * 24 * 60 * 60),labelsByAge.get(selectedIndex));
                }
            }
        });
    }

    public FilterAgeModule(Context context, AttributeSet attrs, int defStyleAttr) {
        // Same setup again, with a default style attribute passed to the parent.
        super(context, attrs, defStyleAttr);
        FilterAgeModule self = this;
        self.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.filter_listed_in_the_last, this);
        ButterKnife.bind(this);

        initLabels();
        self.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                /*
                100 -> NO MAX TIME (0)
                75 -> LAST 30 DAYS
                50 ->LAST 7 DAYS
                25 -> LAST 3 DAYS
                0 -> LAST 24h
                 */
               int roundProgress = Math.round(Math.round(progress / 25f) * 25f);
               seekBar.setProgress(roundProgress);
               if (roundProgress>=100) {
                   selectionTxt.setText(noLimits);
                   selectedDays=0;
                   selectedIndex=4;
               } else if (roundProgress>=75) {
                   selectionTxt.setText(labelsByAge.get(3));
                   selectedDays=30;
                   selectedIndex=3;
               } else if (roundProgress>=50) {
                   selectionTxt.setText(labelsByAge.get(2));
                   selectedDays=7;
                   selectedIndex=2;
               } else if (roundProgress>=25) {
                   selectionTxt.setText(labelsByAge.get(1));
                   selectedDays=3;
                   selectedIndex=1;
               } else {
                   selectionTxt.setText(labelsByAge.get(0));
                   selectedDays=1;
                   selectedIndex=0;
               }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                FilterTracker.trackEvent("min_date_start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (maxAgeListener != null) {
                    maxAgeListener.onMaxAgeChanged((self.seekBar == null? 0 : selectedDays * 24 * 60 * 60),labelsByAge.get(selectedIndex));
                }
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state together with the progress so both survive. 100 (no limit) is
        // stored when seekBar is not bound.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());

        bundle.putInt("seekbarProgress", seekBar != null ? seekBar.getProgress() : 100);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state != null && state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // When the value changes, setting the progress runs onProgressChanged, so the label,
            // selectedDays and selectedIndex follow it, but the listener is not told.
            seekBar.setProgress(bundle.getInt("seekbarProgress", 100));

            // The parent expects its own saved state, not this Bundle, so that state is unwrapped
            // before the super call.
            state = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Positions 0 to 4 pair with selectedIndex; the hour and day strings are format patterns that
     * take the number.
     */
    private void initLabels(){
        labelsByAge = new HashMap<>();
        labelsByAge.put(0, String.format(lastHours, 24));
        labelsByAge.put(1, String.format(lastDays, 3));
        labelsByAge.put(2, String.format(lastDays, 7));
        labelsByAge.put(3, String.format(lastDays, 30));
        labelsByAge.put(4, noLimits);
    }

    public void setOnMaxAgeChangedListener(MaxAgeListener listener){
        this.maxAgeListener = listener;
    }

    public void setValueInSeconds(int seconds){
        // Whole days come from seconds divided by 86400 and truncated, so 604800 gives 7 and then
        // progress 50. Only exact 1, 3, 7 or 30 day values have a case.
        int days = ((seconds / 24/60)/60);
        switch (days) {
            case 1:
                seekBar.setProgress(0);
                break;
            case 3:
                seekBar.setProgress(Math.round(25f));
                break;
            case 7:
                seekBar.setProgress(Math.round(50f));
                break;
            case 30:
                seekBar.setProgress(Math.round(75f));
                break;

            default:
                // 99 rounds up in onProgressChanged (99/25 = 3.96, rounded to 4, gives 100), so
                // any other value, including 0, shows no limit.
                seekBar.setProgress(99);
                break;

        }

    }

    /**
     * Receives maxAge in seconds, 0 for no limit, together with the label shown for that stop.
     */
    public interface MaxAgeListener{
        void onMaxAgeChanged(int maxAge, String label);
    }
}
