/*
 * A row of four tappable filter tags (all, buying, bought, watching), inflated from a layout, in
 * which one tag at a time carries the selected style. Every tag shares the same click handling. A
 * tap on the tag already styled as selected is ignored. Any other tap sends an analytics event and
 * then passes the chosen FilterType to the registered listener. The tap itself never restyles a
 * tag: the highlight moves only when setSelectedType is called, so the tags show what the caller
 * last set rather than what was last tapped.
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

public class BuyFilterView extends LinearLayout {
    public TextView tagAll;
    public TextView tagBuying;
    public TextView tagBought;
    public TextView tagWatching;
    public FilterSelectedListener filterSelectedListener;
    public int selectedBackgroundRes;
    /**
     * Id of the tag that last received the selected style. It is -1 until initViews marks the All
     * tag, and the click guard compares it with the tapped view.
     */
    public int selectedViewId = -1;

    public BuyFilterView(Context context) {
        super(context);
        // In the layout editor the child layout is not inflated, so every tag field stays null in
        // previews.
        if (!isInEditMode()) {
            initViews();
        }
    }

    public BuyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public BuyFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Inflates the header as children of this LinearLayout and looks up the four tags. Each tag
     * gets its own FilterClickListener instance, but all of them behave the same.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.watchlist_buy_filter_header, this);

        tagAll = (TextView) findViewById(R.id.filter_tag_all);
        tagBuying = (TextView) findViewById(R.id.filter_tag_buying);
        tagBought = (TextView) findViewById(R.id.filter_tag_bought);
        tagWatching = (TextView) findViewById(R.id.filter_tag_watching);
        tagAll.setOnClickListener(new FilterClickListener());
        tagBuying.setOnClickListener(new FilterClickListener());
        tagBought.setOnClickListener(new FilterClickListener());
        tagWatching.setOnClickListener(new FilterClickListener());
        // This must be assigned before the first setSelectedStyle call below, because that call
        // reads it.
        selectedBackgroundRes = R.drawable.ripple_green;

        // Only All gets the selected style here. The other tags keep their layout styling until
        // setSelectedType runs.
        setSelectedStyle(tagAll);
    }

    public final void setUnselectedStyle(TextView tv) {
        tv.setBackgroundResource(R.drawable.ripple_grey_light_rounded);
        tv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.dark_grey, null));
    }

    /**
     * Recording the tag's id here is what makes a later tap on the same tag do nothing.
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
     * Gives one tag the selected style and the other three the unselected style. A type with no
     * case here, such as a sell-side type, leaves every tag as it was. A null type throws
     * NullPointerException from the enum switch.
     */
    public void setSelectedType(FilterType type) {
        switch (type) {
            case ALL:
                setSelectedStyle(tagAll);
                setUnselectedStyle(tagBuying);
                setUnselectedStyle(tagBought);
                setUnselectedStyle(tagWatching);
                break;
            case BUYING:
                setSelectedStyle(tagBuying);
                setUnselectedStyle(tagAll);
                setUnselectedStyle(tagBought);
                setUnselectedStyle(tagWatching);
                break;
            case BOUGHT:
                setSelectedStyle(tagBought);
                setUnselectedStyle(tagAll);
                setUnselectedStyle(tagBuying);
                setUnselectedStyle(tagWatching);
                break;
            case WATCHING:
                setSelectedStyle(tagWatching);
                setUnselectedStyle(tagAll);
                setUnselectedStyle(tagBuying);
                setUnselectedStyle(tagBought);
                break;
        }
    }

    /**
     * Reports a filter choice, sending the analytics event first and then calling the listener. A
     * null caller throws NullPointerException before anything is sent. The listener must be a
     * WatchlistFragment.FilterChangeListener: any other type fails the cast, and a null listener
     * throws, both after the event has gone out.
     */
    public static void notifyFilterSelected(BuyFilterView caller, FilterType type) {
        if (caller == null) {
            throw null;
        }

        AnalyticsEvent event = new AnalyticsEvent("watch_list_sort");
        // Locale.US keeps the lowercased value the same on every device locale. For example, a
        // type whose toString is BOUGHT is sent as bought.
        event.params.put("filter", type.toString().toLowerCase(Locale.US));
        event.send();

        ((WatchlistFragment.FilterChangeListener)caller.filterSelectedListener).onFilterChanged(type);
    }

    public class FilterClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // A tap on the tag already marked as selected sends nothing.
            if (selectedViewId == view.getId()) {
                return;
            }
            switch (view.getId()) {
                case R.id.filter_tag_all:
                    notifyFilterSelected(BuyFilterView.this, FilterType.ALL);
                    break;
                case R.id.filter_tag_buying:
                    notifyFilterSelected(BuyFilterView.this, FilterType.BUYING);
                    break;
                case R.id.filter_tag_bought:
                    notifyFilterSelected(BuyFilterView.this, FilterType.BOUGHT);
                    break;
                case R.id.filter_tag_watching:
                    notifyFilterSelected(BuyFilterView.this, FilterType.WATCHING);
                    break;
                default:
                    break;
            }
        }
    }
}
