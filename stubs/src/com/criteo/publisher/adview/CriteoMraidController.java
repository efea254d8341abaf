// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the controller of an MRAID creative. No bid is ever placed by the stand-in, so no creative is ever shown and
// there is no screen orientation for a creative to lock: setting the orientation properties changes nothing.
package com.criteo.publisher.adview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CriteoMraidController {
    public void doSetOrientationProperties(boolean allowOrientationChange, MraidOrientation forceOrientation,
                                           Function1<Object, Unit> onResult) {
    }
}
