// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here: its marker for members
// that are visible for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}
