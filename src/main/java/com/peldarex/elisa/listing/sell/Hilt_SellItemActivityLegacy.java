/*
 * The constructor registers a sell-specific context listener, and requestInjection casts the
 * component to SellItemInjector and injects the SellItemActivityLegacy once, guarded by its own
 * flag injected3.
 */
package com.peldarex.elisa.listing.sell;

import f7.SellItemContextListener;
import f7.SellItemInjector;

public abstract class Hilt_SellItemActivityLegacy extends SellingItemActivityLegacy {
    public boolean injected3;

    public Hilt_SellItemActivityLegacy() {
        this.injected3 = false;
        addOnContextAvailableListener(new SellItemContextListener(this));
    }

    @Override
    public final void requestInjection() {
        if (!this.injected3) {
            this.injected3 = true;
            ((SellItemInjector) generatedComponent()).inject((SellItemActivityLegacy) this);
        }
    }
}
