/*
 * Checks a root view for the clear icon and then the search input, and wraps both with the root in
 * an immutable holder. The constructor is private, so bind is the only way in. bind throws a
 * NullPointerException naming the first id it cannot find, so no holder ever has a null field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.peldarex.android.R;

/**
 * View binding of view_search.xml: the search field and its clear icon.
 */
public final class SearchViewMbinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView clearSearch;

    public final TextInputEditText searchInputView;

    private SearchViewMbinding(ConstraintLayout rootView, ImageView clearSearch, TextInputEditText searchInputView) {
        this.rootView = rootView;
        this.clearSearch = clearSearch;
        this.searchInputView = searchInputView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here; rootView must already contain both views, and an absent view ends
     * the call before the next lookup runs.
     */
    public static SearchViewMbinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.clearSearch;
        ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
        if (clearSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.searchInputView;
        TextInputEditText searchInputView = ViewBindings.findChildViewById(rootView, id);
        if (searchInputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only after both views are found; a root of any type other than ConstraintLayout
        // throws ClassCastException at this cast.
        return new SearchViewMbinding((ConstraintLayout) rootView, clearSearch, searchInputView);
    }
}
