/*
 * Binds a FrameLayout root with a container layout, a search field, a toolbar and a nested
 * done-button group. inflate inflates the layout unattached and passes it to bind, which can also
 * bind a view inflated elsewhere. bind looks the views up in order inside a labeled block and
 * breaks out at the first missing one, so a single throw reports it. The check mark is searched
 * for inside the done frame rather than the whole root, so it has to be a descendant of that
 * frame.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.ShpClearableAutoCompleteTextView;

/**
 * View binding for activity_select_location: the views that SelectLocationActivity looks up.
 */
public final class SelectLocationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout locationLayout;
    public final ShpClearableAutoCompleteTextView searchInput;
    public final Toolbar toolbar;
    public final DoneButtonBinding doneButton;

    /**
     * The toolbar's done button: the tappable frame and the check mark inside it.
     */
    public static final class DoneButtonBinding {
        public final FrameLayout doneLayout;
        public final ImageView checkmark;

        public DoneButtonBinding(FrameLayout doneLayout, ImageView checkmark) {
            this.doneLayout = doneLayout;
            this.checkmark = checkmark;
        }
    }

    public SelectLocationBinding(FrameLayout rootView, LinearLayout locationLayout, ShpClearableAutoCompleteTextView searchInput, Toolbar toolbar, DoneButtonBinding doneButton) {
        this.rootView = rootView;
        this.locationLayout = locationLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.doneButton = doneButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SelectLocationBinding inflate(LayoutInflater inflater) {
        // The null parent and false mean the view is neither attached nor given parent layout
        // params, so the caller must attach getRoot().
        return bind(inflater.inflate(R.layout.activity_select_location, null, false));
    }

    public static SelectLocationBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Breaking out of the block skips the return, so control reaches the throw only when a
        // view is missing.
        missingId: {
            id = R.id.allow_location_container;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }
            id = R.id.location_autocomplete_textview;
            ShpClearableAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.location_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.shp_search_location_check_button;
            FrameLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
            if (doneLayout == null) {
                break missingId;
            }
            id = R.id.toolbar_submit_btn;
            // Searched for only under doneLayout, so a view with this id elsewhere in the layout
            // does not satisfy the lookup.
            ImageView checkmark = ViewBindings.findChildViewById(doneLayout, id);
            if (checkmark == null) {
                break missingId;
            }
            // Casting rootView to FrameLayout is unchecked; a root of another type fails with
            // ClassCastException instead of the missing-view error.
            return new SelectLocationBinding((FrameLayout) rootView, locationLayout, searchInput, toolbar,
                    new DoneButtonBinding(doneLayout, checkmark));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
