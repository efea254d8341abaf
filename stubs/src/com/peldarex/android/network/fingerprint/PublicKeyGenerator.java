// Stand-in for the app's native fingerprint key library (com.peldarex.android.network.fingerprint,
// a JNI library that the first commit does not hold): no key is available here, so dgdr() gives an
// empty key and DeviceIdentity.encryptWithPublicKey fails the way it already handles (logged, "").
package com.peldarex.android.network.fingerprint;

public final class PublicKeyGenerator {

    /** The server's public key, Base64 X.509; none is available, so it is empty. */
    public String dgdr() {
        return "";
    }
}
