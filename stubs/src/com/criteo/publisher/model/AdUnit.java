// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// an ad unit that bids are asked for; no bid is placed, so nothing reads its id.
package com.criteo.publisher.model;

public abstract class AdUnit {
    AdUnit(String adUnitId) {
    }
}
