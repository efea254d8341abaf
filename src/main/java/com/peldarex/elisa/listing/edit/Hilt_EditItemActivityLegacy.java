/*
 * Extends SellingItemActivityLegacy with an edit-specific injection step: the constructor
 * registers its own context listener, and requestInjection injects through
 * EditItemActivityInjector once, guarded by the separate flag injected2.
 */
package com.peldarex.elisa.listing.edit;

import S6.EditItemActivityInjector;
import S6.EditItemContextListener;

import com.peldarex.elisa.listing.sell.SellingItemActivityLegacy;

public abstract class Hilt_EditItemActivityLegacy extends SellingItemActivityLegacy {
    public boolean injected2;

    public Hilt_EditItemActivityLegacy() {
        this.injected2 = false;
        addOnContextAvailableListener(new EditItemContextListener(this));
    }

    @Override
    public final void requestInjection() {
        if (!this.injected2) {
            this.injected2 = true;
            ((EditItemActivityInjector) generatedComponent()).inject((EditItemActivityLegacy) this);
        }
    }
}
