/*
 * Base class for ShpItemActivity that runs its dependency injection once, started by a listener
 * registered in the constructor.
 */
package com.peldarex.android.ui.item;

import injection.ShpItemComponent;
import injection.ShpItemContextListener;

import com.peldarex.android.ui.ShpBasicActivity;

public abstract class Hilt_ShpItemActivity extends ShpBasicActivity {
    public boolean injected = false;

    public Hilt_ShpItemActivity() {
        addOnContextAvailableListener(new ShpItemContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag makes a repeated inject call do nothing.
        if (!injected) {
            injected = true;
            ShpItemComponent component = ((ShpItemComponent) c0());
            // Throws ClassCastException for any subclass other than ShpItemActivity.
            ShpItemActivity injectedShpItemActivity = ((ShpItemActivity) this);
            component.inject(injectedShpItemActivity);
        }
    }
}
