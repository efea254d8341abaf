// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// a banner size; no bid is placed, so nothing reads it.
package com.criteo.publisher.model;

public final class AdSize {
    public AdSize(int width, int height) {
    }
}
