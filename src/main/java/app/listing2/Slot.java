/*
 * Immutable pairing of a ListingCallback with an int index, passed as varargs to
 * ActionDispatcher.addAction.
 */
package app.listing2;

import app.listing.ListingCallback;

public final class Slot {
    public final ListingCallback key;
    public final int index;

    public Slot(ListingCallback listingCallback, int n) {
        super();
        this.key = listingCallback;
        this.index = n;
    }
}
