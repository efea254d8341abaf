/*
 * Wraps one KeyValueStore in a final field that only the constructor assigns.
 */
package app.resources5;

import app.core.handlers.KeyValueStore;

public final class ClientHolder {
    public final KeyValueStore client;

    public ClientHolder(KeyValueStore keyValueStore) {
        this.client = keyValueStore;
    }
}
