/*
 * Assigns a CarPropertySingleSelectView's grid, title and icon fields from views found by id, and
 * clears them on unbind. The one-argument constructor uses the custom view itself as the search
 * root, so these ids must be among its own inflated children.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class CarPropertySingleSelectView_ViewBinding implements Unbinder {
    private CarPropertySingleSelectView target;

    @UiThread
    public CarPropertySingleSelectView_ViewBinding(CarPropertySingleSelectView carPropertySingleSelectView) {
        // The view is both the binding target and the root that is searched.
        this(carPropertySingleSelectView, carPropertySingleSelectView);
    }

    @UiThread
    public CarPropertySingleSelectView_ViewBinding(CarPropertySingleSelectView carPropertySingleSelectView, View view) {
        this.target = carPropertySingleSelectView;
        // Expects the androidx GridLayout, so a view of another class under this id fails the type
        // check and throws.
        carPropertySingleSelectView.rootGrid = Utils.findRequiredViewAsType(view, R.id.root, "field 'rootGrid'", GridLayout.class);
        carPropertySingleSelectView.titleTextView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTextView'", TextView.class);
        carPropertySingleSelectView.iconImageView = Utils.findRequiredViewAsType(view, R.id.icon, "field 'iconImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarPropertySingleSelectView carPropertySingleSelectView = this.target;
        if (carPropertySingleSelectView == null) {
            // Bindings can be cleared only once; the target is nulled before the fields so a
            // repeat call is caught.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        carPropertySingleSelectView.rootGrid = null;
        carPropertySingleSelectView.titleTextView = null;
        carPropertySingleSelectView.iconImageView = null;
    }
}
