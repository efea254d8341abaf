/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.peldarex.android.core.network;

public final class NetworkException
        extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
