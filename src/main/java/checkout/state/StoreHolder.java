/*
 * Owns a StateStore created at construction, and clearStore empties that same store in place.
 */
package checkout.state;

public final class StoreHolder {
    public final StateStore store;

    public StoreHolder() {
        this.store = new StateStore();
    }

    public final void clearStore() {
        this.store.clear();
    }
}
