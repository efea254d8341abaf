// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the MRAID controller of a banner; the stand-in never shows a banner (see CriteoMraidController).
package com.criteo.publisher;

import com.criteo.publisher.adview.CriteoMraidController;

public class CriteoBannerMraidController extends CriteoMraidController {
}
