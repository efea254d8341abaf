/*
 * Ties the views of the address suggestion layout to typed fields. inflate builds the layout and
 * hands its root to bind. bind looks up each required view by id and stops at the first one that
 * is absent, throwing a NullPointerException that names it. The constructor only stores what bind
 * found, so a binding made through bind has every field non-null and all views under one root.
 */
package addressbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_address_suggestion.xml: the toolbar, the search field, the message with its error and retry buttons, the progress indicator, the empty state, the suggestion list and the manual entry button.
 */
public final class AddressSuggestionBinding implements ViewBinding {

    /**
     * The root that bind was given, typed as the LinearLayout the layout is expected to have.
     */
    public final LinearLayout rootView;

    public final TextView emptyState;

    public final Button errorButton;

    public final ShparkleButton manualEntryButton;

    public final TextView messageText;

    public final ProgressBar progressIndicator;

    public final RecyclerView recyclerView;

    public final Button retryButton;

    public final EditText searchInput;

    public final Toolbar toolbar;

    /**
     * Kept as a plain View, so only View methods can be called on it without a cast.
     */
    public final View headerView;

    /**
     * Stores the views as given, with no checks; only bind guarantees that none is null.
     */
    public AddressSuggestionBinding(LinearLayout rootView, TextView emptyState, Button errorButton, ShparkleButton manualEntryButton, TextView messageText, ProgressBar progressIndicator, RecyclerView recyclerView, Button retryButton, EditText searchInput, Toolbar toolbar, View headerView) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.errorButton = errorButton;
        this.manualEntryButton = manualEntryButton;
        this.messageText = messageText;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.headerView = headerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root takes no layout parameters from a container and is
     * attached nowhere.
     */
    public static AddressSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * throws a NullPointerException.
     */
    public static AddressSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the root by hand lets bind receive the
        // layout's own root. Inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_address_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressSuggestionBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Views are looked up in a fixed order, from the empty state to the header view. When
        // several are absent, the error names the earliest one in this order.
        id = R.id.empty_state;
        TextView emptyState = ViewBindings.findChildViewById(rootView, id);
        if (emptyState == null) {
            // getResourceName gives the full resource name of the id, so the message points
            // straight at the missing layout entry.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.error_button;
        Button errorButton = ViewBindings.findChildViewById(rootView, id);
        if (errorButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.manual_entry_button;
        ShparkleButton manualEntryButton = ViewBindings.findChildViewById(rootView, id);
        if (manualEntryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progress_indicator;
        ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.retry_button;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.search_input;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.header_view;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws a ClassCastException if rootView is not a LinearLayout, and it runs only
        // after every lookup has succeeded.
        return new AddressSuggestionBinding((LinearLayout) rootView, emptyState, errorButton, manualEntryButton, messageText, progressIndicator, recyclerView, retryButton, searchInput, toolbar, headerView);
    }
}
