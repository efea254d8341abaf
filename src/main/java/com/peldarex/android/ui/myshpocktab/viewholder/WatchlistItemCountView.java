/*
 * A frame that inflates the watchlist list header layout into itself and exposes that header's
 * title TextView, so callers can set its text.
 */
package com.peldarex.android.ui.myshpocktab.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldarex.android.R;

public class WatchlistItemCountView extends FrameLayout {

    public TextView headerTitle;

    public WatchlistItemCountView(Context context) {
        super(context);
        // Not inflated in edit mode, so headerTitle stays null in layout previews.
        if (!isInEditMode()) {
            initView();
        }
    }

    public WatchlistItemCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    public WatchlistItemCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView();
        }
    }

    /**
     * The layout is attached as a child of this frame, so the title is looked up among this view's
     * own descendants.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.myshpock_watchlist_recyclerview_header, this);
        headerTitle = (TextView) findViewById(R.id.myshpock_watchlist_header_title);
    }
}
