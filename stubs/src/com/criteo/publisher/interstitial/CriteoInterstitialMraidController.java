// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the MRAID controller of an interstitial; the stand-in never shows an interstitial (see CriteoMraidController).
package com.criteo.publisher.interstitial;

import com.criteo.publisher.adview.CriteoMraidController;

public class CriteoInterstitialMraidController extends CriteoMraidController {
}
