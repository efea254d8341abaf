/*
 * Mutable holder for the seconds by which the local clock runs ahead of the server clock.
 */
package app.billing;

public final class ServerClock {
    public long offsetSeconds;

    public ServerClock() {
    }
}
