/*
 * A Toolbar that inflates a search bar with a loupe icon, a clear button and a query text view.
 * setSearchQuery fills in a non-empty query and swaps the loupe for the clear button; tapping
 * clear calls clearQuery, which reverses that. Back navigation is routed through EventDispatcher,
 * and the two listeners are public fields set by callers.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.peldarex.android.R;

import app.cache.EventDispatcher;

import quickfilter.QuickFilterListener;

public class SearchToolbar extends Toolbar {

    public ImageView searchIcon;

    public ImageView clearButton;

    public TextView queryText;

    /**
     * Only stored by setQuickFilterChangedListener; no other method in this class reads it.
     */
    public QuickFilterListener quickFilterListener;

    /** Told when the toolbar's back navigation is clicked; none is set by default. */
    public Listener listener;

    /** The screen that hosts the toolbar. */
    public interface Listener {
        void onBackClick();
    }

    public SearchToolbar(Context context) {
        super(context);
        initViews();
        // Wired after initViews because clearButton is only found there.
        clearButton.setOnClickListener(v -> clearQuery());
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        clearButton.setOnClickListener(v -> clearQuery());
    }

    public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        clearButton.setOnClickListener(v -> clearQuery());
    }

    /**
     * Empties the text and brings the loupe back; INVISIBLE keeps the clear button's space,
     * whereas setSearchQuery removes the loupe with GONE.
     */
    public final void clearQuery() {
        queryText.setText("");

        searchIcon.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.INVISIBLE);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_toolbar, this);
        searchIcon = findViewById(R.id.toolbar_loupe);
        clearButton = findViewById(R.id.toolbar_clear_search);
        queryText = findViewById(R.id.peldarex_search_toolbar_edit_text);
        // The back arrow (the navigation icon of search mode) tells the listener, through EventDispatcher kind 16.
        setNavigationOnClickListener(v -> new EventDispatcher(16, v, this).accept(v));
    }

    public void setQuickFilterChangedListener(QuickFilterListener quickFilterListener) {
        this.quickFilterListener = quickFilterListener;
    }

    /**
     * A null or empty query leaves the text and icons unchanged, so clearing goes through
     * clearQuery instead.
     */
    public void setSearchQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            queryText.setText(query);
            searchIcon.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
