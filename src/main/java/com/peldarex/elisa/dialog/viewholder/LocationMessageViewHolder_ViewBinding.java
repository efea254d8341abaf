/*
 * Binds LocationMessageViewHolder's map view after the base binding has bound the base holder's
 * own fields. unbind clears mapView first, then lets the base class release its bindings.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.peldarex.android.R;

public class LocationMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {

    private LocationMessageViewHolder target;

    @UiThread
    public LocationMessageViewHolder_ViewBinding(LocationMessageViewHolder target, View source) {
        super(target, source);
        
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        LocationMessageViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;

        // The base fields are released last, mirroring the constructor, where the base bound them
        // first.
        super.unbind();
    }
}
