// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the orientation an MRAID creative may force (the MRAID forceOrientation values).
package com.criteo.publisher.adview;

public enum MraidOrientation {
    PORTRAIT,
    LANDSCAPE,
    NONE
}
