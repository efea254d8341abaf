// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// why a banner failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
