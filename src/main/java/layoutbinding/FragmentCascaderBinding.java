/*
 * Builds the typed view holder for fragment_cascader.xml, the screen of one level with a list, a
 * search field and a toolbar. inflate creates the view tree and may add it to a parent. bind
 * checks all three required children by id and casts them into fields. The constructor only stores
 * views that were already found.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.searchview.SearchView;

/**
 * View binding of fragment_cascader.xml: the level's list, its search field and toolbar.
 */
public final class FragmentCascaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SearchView searchLayout;
    public final MaterialToolbar toolbar;

    public FragmentCascaderBinding(ConstraintLayout rootView, RecyclerView recyclerView, SearchView searchLayout,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCascaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's XML layout params are resolved against it, but
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_cascader, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws. Fragments
        // usually pass false here, because the fragment manager attaches the returned root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCascaderBinding bind(View rootView) {
        // The order of these ids fixes the indexes used below: 0 is the list, 1 is the search view
        // and 2 is the toolbar.
        int[] ids = {R.id.recyclerView, R.id.searchLayout, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Only the first missing id is reported, because the throw leaves the loop.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts assume the root is a ConstraintLayout and that each child has the listed
        // class.
        return new FragmentCascaderBinding((ConstraintLayout) rootView, (RecyclerView) views[0], (SearchView) views[1],
                (MaterialToolbar) views[2]);
    }
}
