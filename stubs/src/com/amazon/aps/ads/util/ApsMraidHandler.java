// Stand-in for Amazon Publisher Services (com.amazon.aps.ads.util.ApsMraidHandler), which no registry serves here:
// the MRAID handler of a shown APS creative. No bid is placed, so no creative is shown and an update of its custom
// close button changes nothing.
package com.amazon.aps.ads.util;

import com.amazon.device.ads.DTBMRAIDCloseButtonListener;

public class ApsMraidHandler implements DTBMRAIDCloseButtonListener {
    @Override
    public void useCustomButtonUpdated() {
    }
}
