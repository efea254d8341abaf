// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the MRAID controller of a banner; the stand-in never shows a banner (see CriteoMraidController), so a(controller,
// view), the close button of an expanded banner (app.ui.listeners.ViewClickDispatcher kind 24), has nothing to close.
package com.criteo.publisher;

import android.view.View;
import com.criteo.publisher.adview.CriteoMraidController;

public class CriteoBannerMraidController extends CriteoMraidController {
    public static void a(CriteoBannerMraidController controller, View view) {
    }
}
