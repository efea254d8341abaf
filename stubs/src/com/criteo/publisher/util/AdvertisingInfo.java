// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the advertising id; SafeAdvertisingIdClient is its reader, which reads nothing here.
package com.criteo.publisher.util;

public class AdvertisingInfo {
    public static class SafeAdvertisingIdClient {
    }
}
