/*
 * Typed view binding for the profile edit layout. Both inflate overloads inflate the layout
 * resource and pass its root to bind. bind looks up the navigation host and the toolbar by id and
 * throws when either is absent. The resulting object only holds the root and those two children,
 * and callers reach the views through its final fields and getRoot.
 */
package S9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_edit_profile.xml: the toolbar of the profile editor and the host of its
 * navigation graph.
 */
public final class ActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FragmentContainerView editProfileNavigationHost;

    public final MaterialToolbar toolbar;

    private ActivityBinding(LinearLayout rootView, FragmentContainerView editProfileNavigationHost, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.editProfileNavigationHost = editProfileNavigationHost;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to the parent afterwards, so attachToParent true
     * needs a non-null parent; with false, a non-null parent only supplies the root's layout
     * params.
     */
    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.editProfileNavigationHost;
        FragmentContainerView editProfileNavigationHost = ViewBindings.findChildViewById(rootView, id);
        if (editProfileNavigationHost == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
        // here, after both children were found.
        return new ActivityBinding((LinearLayout) rootView, editProfileNavigationHost, toolbar);
    }
}
