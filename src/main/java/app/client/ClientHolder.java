/*
 * Creates one EventChannel over a new EventSource and exposes it as client.
 */
package app.client;

import app.events.EventChannel;
import app.events.EventSource;

public final class ClientHolder {
    public final EventChannel client;

    public ClientHolder() {
        EventSource source = new EventSource();
        this.client = new EventChannel(source);
    }
}
