/*
 * ContentState variant that carries a raw list of items, stored as given.
 */
package app.result;

import java.util.List;

public final class ItemsResult extends ContentState {

    public final List items;

    public ItemsResult(List items) {
        this.items = items;
    }
}
