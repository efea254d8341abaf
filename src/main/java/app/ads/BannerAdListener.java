/*
 * Callbacks for a banner ad's load, response data, click and close.
 */
package app.ads;

import android.view.View;

public interface BannerAdListener {
    void onBannerAdClosed();

    void onBannerAdLoaded(View view);

    void onBannerAdClicked();

    void onBannerAdResponse(NativeAdData nativeAdData);
}
