// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the answer to a bid request: the bid, or null for none.
package com.criteo.publisher;

public interface BidResponseListener {
    void onResponse(Bid bid);
}
