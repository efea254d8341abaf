/*
 * Holds a root constraint layout and five of its child views as final fields, so callers reach
 * them directly instead of looking them up each time; getRoot hands back the root that was passed
 * in.
 */
package app.address.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ActivityAddressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton addAddressButton;
    public final TextView privacyPolicyView;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final TextView toolbarClear;

    /**
     * Stores each view exactly as given; no argument is checked here, so a null passed in only
     * shows up when that field is later used.
     */
    public ActivityAddressBinding(ConstraintLayout rootView, ShparkleButton addAddressButton, TextView privacyPolicyView, ScrollView scrollView, MaterialToolbar toolbar, TextView toolbarClear) {
        this.rootView = rootView;
        this.addAddressButton = addAddressButton;
        this.privacyPolicyView = privacyPolicyView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarClear = toolbarClear;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
