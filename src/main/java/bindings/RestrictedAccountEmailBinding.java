/*
 * Turns the restricted account email layout into typed views. inflate builds the tree with no
 * parent and hands its root to bind, which finds four views by id and casts them, two of them to
 * app-specific view classes. bind either returns a complete binding or throws; it never returns
 * one with a missing view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.usersupport.ui.EmailDescriptionView;

/**
 * View binding of activity_restricted_account_email.xml: toolbar, the scrolling email and
 * description form and the confirm button under it.
 */
public final class RestrictedAccountEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ScrollView scrollView;
    public final EmailDescriptionView emailDescription;
    public final ShparkleButton confirmButton;

    public RestrictedAccountEmailBinding(LinearLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, EmailDescriptionView emailDescription, ShparkleButton confirmButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.emailDescription = emailDescription;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RestrictedAccountEmailBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached; attaching it, e.g. with setContentView, is left to the
        // caller.
        return bind(inflater.inflate(R.layout.activity_restricted_account_email, null, false));
    }

    public static RestrictedAccountEmailBinding bind(View rootView) {
        // Ids are listed in constructor order: views[2] becomes emailDescription and views[3]
        // confirmButton.
        int[] ids = {R.id.toolbar, R.id.scrollView, R.id.emailDescription, R.id.confirmButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Casting the root to LinearLayout and the found views to EmailDescriptionView and
        // ShparkleButton throws ClassCastException if the layout declares other types under those
        // ids.
        return new RestrictedAccountEmailBinding((LinearLayout) rootView, (MaterialToolbar) views[0], (ScrollView) views[1], (EmailDescriptionView) views[2], (ShparkleButton) views[3]);
    }
}
