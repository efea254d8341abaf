// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// a slot of a bid response; no bid is placed, so no slot is ever made and its creatives stay empty.
package com.criteo.publisher.model;

import com.criteo.publisher.model.nativeads.NativeAssets;

public final class CdbResponseSlot {
    private CdbResponseSlot() {
    }

    public String getDisplayUrl() {
        return null;
    }

    public NativeAssets getNativeAssets() {
        return null;
    }
}
