/*
 * Binds the find-help screen's layout to typed fields so callers reach its views without repeated
 * lookups. The two inflate methods build the view tree from R.layout.activity_find_help and hand
 * the root to bind. bind resolves five required children by id and stops with a
 * NullPointerException at the first one absent. bind can also be called directly on a tree
 * inflated elsewhere, but the root must be a LinearLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_find_help.xml: the search field with its clear button, the suggestion list and its hint, and the toolbar.
 */
public final class ActivityFindHelpBinding implements ViewBinding {

    /**
     * Root of the tree, returned by getRoot; every other field was found below this view by bind.
     */
    public final LinearLayout rootView;

    /**
     * Bound from R.id.clearButton, so the field name and the layout id differ.
     */
    public final ImageButton clearSearchView;

    /**
     * Bound from R.id.editText.
     */
    public final EditText searchEdittext;

    /**
     * Bound from R.id.emptyText.
     */
    public final TextView suggestionsHint;

    /**
     * Bound from R.id.recyclerView.
     */
    public final RecyclerView suggestionsList;

    public final MaterialToolbar toolbar;

    private ActivityFindHelpBinding(LinearLayout rootView, ImageButton clearSearchView, EditText searchEdittext, TextView suggestionsHint, RecyclerView suggestionsList, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.clearSearchView = clearSearchView;
        this.searchEdittext = searchEdittext;
        this.suggestionsHint = suggestionsHint;
        this.suggestionsList = suggestionsList;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the parent only supplies layout params, and the root is added
     * with addView before bind runs. If bind then throws, the root stays in parent, and parent
     * must be non-null whenever attachToParent is true.
     */
    public static ActivityFindHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_find_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFindHelpBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.clearButton;
        ImageButton clearSearchView = ViewBindings.findChildViewById(rootView, id);
        if (clearSearchView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.editText;
        EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
        if (searchEdittext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emptyText;
        TextView suggestionsHint = ViewBindings.findChildViewById(rootView, id);
        if (suggestionsHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
        if (suggestionsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
        // five children were found.
        return new ActivityFindHelpBinding((LinearLayout) rootView, clearSearchView, searchEdittext, suggestionsHint, suggestionsList, toolbar);
    }
}
