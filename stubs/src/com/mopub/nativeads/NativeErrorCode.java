// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here: why a native
// ad request brought no ad.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NETWORK_INVALID_STATE,
    UNSPECIFIED
}
