// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the assets of a native creative; no bid is placed, so none are ever received.
package com.criteo.publisher.model.nativeads;

public final class NativeAssets {
    private NativeAssets() {
    }
}
