/*
 * The sell-side filter row: three tags (all, selling, sold) with one tag at a time carrying the
 * selected style. A tap skips the highlighted tag; otherwise it sends a sell_list_sort analytics
 * event and then passes the FilterType to the listener. Tag styles change only through
 * setSelectedType, never from the tap itself. The listener is cast to
 * WatchlistFragment.FilterChangeListener, so a listener of that type must be set before the first
 * tap that reaches it.
 */
package com.peldarex.android.ui.myshpocktab.viewholder;

import common.core.base.ui.filter.FilterType;
import common.core.base.ui.filter.listener.FilterSelectedListener;
import common.core.events.analytics.AnalyticsEvent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.peldarex.android.R;
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment;

import java.util.Locale;

public class SellFilterView extends LinearLayout {
    public TextView tagAll;
    public TextView tagSelling;
    public TextView tagSold;
    public FilterSelectedListener filterSelectedListener;
    public int selectedBackgroundRes;
    /**
     * Set by setSelectedStyle. It is -1 until initViews highlights All, and the click guard reads
     * it.
     */
    public int selectedViewId = -1;

    public SellFilterView(Context context) {
        super(context);
        // Skipped in edit mode, which leaves the tag fields null in layout previews.
        if (!isInEditMode()) {
            initViews();
        }
    }

    public SellFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public SellFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.watchlist_sell_filter_header, this);

        tagAll = (TextView) findViewById(R.id.filter_tag_all);
        tagSelling = (TextView) findViewById(R.id.filter_tag_selling);
        tagSold = (TextView) findViewById(R.id.filter_tag_sold);
        tagAll.setOnClickListener(new FilterClickListener());
        tagSelling.setOnClickListener(new FilterClickListener());
        tagSold.setOnClickListener(new FilterClickListener());
        // Must be assigned before setSelectedStyle below reads it.
        selectedBackgroundRes = R.drawable.ripple_green;

        // All starts out highlighted. The other two tags keep their layout styling until
        // setSelectedType is called.
        setSelectedStyle(tagAll);
    }

    public final void setUnselectedStyle(TextView tv) {
        tv.setBackgroundResource(R.drawable.ripple_grey_light_rounded);
        tv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.dark_grey, null));
    }

    /**
     * Storing the id here is what makes a repeated tap on the same tag a no-op.
     */
    public final void setSelectedStyle(TextView tv) {
        tv.setBackgroundResource(selectedBackgroundRes);
        tv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.white, null));
        selectedViewId = tv.getId();
    }

    public void setFilterSelectedListener(FilterSelectedListener filterSelectedListener) {
        this.filterSelectedListener = filterSelectedListener;
    }

    /**
     * Only ALL, SELLING and SOLD change anything. Other types, such as BUYING, match no case and
     * leave the tags untouched, and a null type throws from the switch.
     */
    public void setSelectedType(FilterType type) {
        switch (type) {
            case ALL:
                setSelectedStyle(tagAll);
                setUnselectedStyle(tagSold);
                setUnselectedStyle(tagSelling);

                break;
            case SELLING:
                setSelectedStyle(tagSelling);
                setUnselectedStyle(tagAll);
                setUnselectedStyle(tagSold);

                break;
            case SOLD:
                setSelectedStyle(tagSold);
                setUnselectedStyle(tagAll);
                setUnselectedStyle(tagSelling);

                break;
        }
    }

    public static void notifyFilterSelected(SellFilterView caller, FilterType type) {
        if (caller == null) {
            // A null caller raises NullPointerException before any event goes out.
            throw null;
        }

        AnalyticsEvent event = new AnalyticsEvent("sell_list_sort");
        // The filter name is lowercased with Locale.US, so the sent value does not depend on the
        // device language.
        event.params.put("filter", type.toString().toLowerCase(Locale.US));
        event.send();

        ((WatchlistFragment.FilterChangeListener)caller.filterSelectedListener).onFilterChanged(type);
    }

    public class FilterClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Ignores the tap when the tapped tag is the one already styled as selected.
            if (selectedViewId == view.getId()) {
                return;
            }
            switch (view.getId()) {
                case R.id.filter_tag_all:
                    notifyFilterSelected(SellFilterView.this, FilterType.ALL);
                    break;
                case R.id.filter_tag_selling:
                    notifyFilterSelected(SellFilterView.this, FilterType.SELLING);
                    break;
                case R.id.filter_tag_sold:
                    notifyFilterSelected(SellFilterView.this, FilterType.SOLD);
                    break;
                default:
                    break;
            }
        }
    }
}
