/*
 * Holds one search row's views and sends its clicks to a SearchItemListener, picking the callback
 * from actionMode. A caller sets actionMode (setSuggestion forces ADD), then binds a
 * SearchSuggestion. Binding trims the suggestion text into searchTerm and stores the query,
 * category id and actions for later clicks. Row clicks and alert-button clicks read that stored
 * state, and nothing is sent until a listener has been stored. clearViews resets the visible state
 * so a reused row doesn't show the previous item's category or buttons.
 */
package com.peldarex.android.ui.search.search.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.ActivityInjector;
import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.Category;
import com.peldarex.elisa.core.entity.SearchSuggestion;
import com.peldarex.elisa.core.entity.PeldarexAction;

import java.util.ArrayList;
import java.util.List;

public class SearchItemViewHolder implements View.OnClickListener {
    /**
     * Modes decide which listener method each click calls. DISABLED matches no case in either
     * switch, so its clicks are ignored, and HISTORY only acts on row clicks.
     */
    public static final int ACTION_MODE_DISABLED = 0;
    public static final int ACTION_MODE_ALERT = 1;
    public static final int ACTION_MODE_DELETE = 2;
    public static final int ACTION_MODE_ADD = 3;
    public static final int ACTION_MODE_HISTORY = 4;

    /**
     * suggestionId holds the suggestion's query and is compared with searchTerm to flag an edited
     * term as dirty.
     */
    private String suggestionId, categoryId;
    private List<PeldarexAction> actions;
    private SearchItemListener listener;

    /*
    -- interface
     */
    public interface SearchItemListener {
        void onTermClick(String term);

        void onTermEditClick(String term, boolean dirty);

        void onSuggestionClick(String option, String categoryId, boolean dirty, boolean alert);

        void onAddAlertClick(String term);

        void onAlertClick(String term);

        void onRemoveAlertClick(String term);

        void onActionsClick(List<PeldarexAction> actions);
    }

    public String searchTerm;

    /*
    -- views
    */

    @BindView(R.id.search_item_title)
    public TextView termView;

    @BindView(R.id.search_item_category)
    public TextView categoryView;

    @BindView(R.id.search_item_alert_btn)
    ImageView alertButton;

    @BindView(R.id.category_icon)
    public ImageView iconImageView;

    @BindView(R.id.search_action_btn)
    public ImageView actionButton;

    public View itemView;

    public boolean alertActive;

    public int actionMode = ACTION_MODE_DISABLED;

    public SearchItemViewHolder(View view) {
        this.itemView = view;
        // Fills the @BindView fields and attaches the alert-button click handler through the
        // matching view binding.
        ButterKnife.bind(this, view);
        // Set here as well, but onClick does nothing until setSuggestionState has stored a
        // listener.
        view.setOnClickListener(this);
    }


    /*
    Bind to a plain search term in add mode.
     */
    public final void setSuggestion(@NonNull String suggestion,
                                    @NonNull String categoryId,
                                    @NonNull SearchItemListener listener,
                                    boolean byActiveAlert) {
        // Fixed to ADD, so a row click calls onTermClick and the alert button calls
        // onAddAlertClick.
        actionMode = ACTION_MODE_ADD;
        // The query passed is null, so suggestionId becomes null for this row.
        SearchSuggestion suggestionModel = new SearchSuggestion(suggestion, categoryId, null,
                new ArrayList<>());
        bindSuggestion(suggestionModel, listener, false, byActiveAlert);
    }

    public void bindSuggestion(@NonNull SearchSuggestion suggestion,
                               SearchItemListener listener,
                               boolean highlightSuggestion,
                               boolean byActiveAlert) {
        String term = "";
        if (suggestion.text != null) {
            // Strips only leading and trailing whitespace, so "  red bike " becomes "red bike".
            // When text is null the term stays empty and termView keeps whatever it showed before.
            term = suggestion.text
                    .replaceAll("^\\s+", "")
                    .replaceAll("\\s+$", "");

            if (highlightSuggestion) {
                // With highlighting on, the row shows the term with suggestion.query marked
                // through the Highlighter.
                termView.setText(
                        ActivityInjector.Highlighter.highlight(term, suggestion
                                .query, 1));
            } else {
                termView.setText(term);
            }
        }

        String categoryName = getCategoryName(suggestion.category);
        // The category view is only ever shown here, never hidden, so a row bound earlier with a
        // category stays visible unless clearViews ran.
        if (!TextUtils.isEmpty(categoryName)) {
            categoryView.setText(categoryName);
            categoryView.setVisibility(View.VISIBLE);
        }

        searchTerm = term;
        // The alert button is made visible for every bound suggestion; setSuggestionState chooses
        // its icon.
        alertButton.setVisibility(View.VISIBLE);

        setSuggestionState(suggestion, listener, byActiveAlert);
    }

    /**
     * Returns an empty string when the category is null or its name is null or empty, so callers
     * can test the result with TextUtils.isEmpty.
     */
    public static String getCategoryName(Category category) {
        String categoryName = "";
        if (category != null) {
            if (!TextUtils.isEmpty(category.name)) {
                categoryName = category.name;
            }
        }
        return categoryName;
    }

    public void setSuggestionState(SearchSuggestion suggestion, SearchItemListener listener,
                                   boolean byActiveAlert) {
        // Stored for onClick: the query for the dirty check, the category id (null when there is
        // no category) for onSuggestionClick, and the actions for HISTORY mode.
        suggestionId = suggestion.query;
        categoryId = suggestion.category != null ? suggestion.category.id : null;
        actions = suggestion.actions;
        this.listener = listener;
        itemView.setOnClickListener(this);
        // Only the icon depends on byActiveAlert; what the alert click does still follows
        // actionMode.
        if(byActiveAlert){
            alertButton.setImageResource(R.drawable.ic_search_alert_active);
        }else{
            alertButton.setImageResource(R.drawable.ic_search_alert_add);
        }
    }

    /**
     * Undoes the visibility changes made by bindSuggestion, so call it before rebinding a reused
     * row.
     */
    public final void clearViews() {
        iconImageView.setImageDrawable(null);
        termView.setText(null);
        categoryView.setText(null);
        categoryView.setVisibility(View.GONE);
        alertButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_item_alert_btn)
    void onAddAlertButtonClick() {
        // Does nothing before a listener is stored. HISTORY and DISABLED have no case here and are
        // ignored.
        if (listener != null) {
            switch (actionMode) {
                case ACTION_MODE_DELETE:
                    listener.onRemoveAlertClick(searchTerm);
                    break;

                case ACTION_MODE_ADD:
                    listener.onAddAlertClick(searchTerm);
                    break;

                case ACTION_MODE_ALERT:
                    listener.onAlertClick(searchTerm);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            switch (actionMode) {
                case ACTION_MODE_ALERT:
                    // dirty is true when the shown term differs from the query. For example, text
                    // "bikes" with query "bike" gives true. alertActive is read as the caller last
                    // set it.
                    listener.onSuggestionClick(searchTerm, categoryId,
                            !searchTerm.equals(suggestionId), alertActive);
                    break;

                case ACTION_MODE_DELETE:
                    listener.onTermEditClick(searchTerm, !searchTerm.equals(suggestionId));
                    break;

                case ACTION_MODE_ADD:
                    listener.onTermClick(searchTerm);
                    break;

                case ACTION_MODE_HISTORY:
                    listener.onActionsClick(actions);
                    break;
            }
        }
    }
}
