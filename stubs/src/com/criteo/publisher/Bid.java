// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// a bid (none is ever placed).
package com.criteo.publisher;

public final class Bid {
    private Bid() {
    }
}
