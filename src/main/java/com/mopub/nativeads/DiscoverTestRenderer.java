/*
 * Reshapes an already rendered static native ad view into one of eight test layouts and labels it
 * with a text overlay. The constructor takes the view, its view holder, the ad and a layout
 * number. renderLayoutForTesting writes the overlay first and then runs the chosen variant. Each
 * variant either hides a given element or, when the ad lacks it, fills it with placeholder
 * content, so every layout can be seen even with sparse ads. Unknown layout numbers behave like
 * the all-items layout.
 */
package com.mopub.nativeads;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.peldarex.android.R;

public class DiscoverTestRenderer {

    /**
     * These values match the 0 to 7 range produced by the plugin's modulo 8 counter.
     */
    private static final int LAYOUT_ALL_ITEMS = 0;
    private static final int LAYOUT_NO_ICON = 1;
    private static final int LAYOUT_NO_STARS = 2;
    private static final int LAYOUT_NO_IMAGE = 3;
    private static final int LAYOUT_NO_ICON_NO_DESCRIPTION = 4;
    private static final int LAYOUT_NO_ICON_NO_IMAGE = 5;
    private static final int LAYOUT_NO_ICON_NO_IMAGE_NO_STARS = 6;
    private static final int LAYOUT_ONLY_ICON_TITLE_BUTTON = 7;

    private View v;
    private ShpStaticNativeAdViewHolder staticNativeViewHolder;
    private StaticNativeAd staticNativeAd;
    private int testLayout;

    public DiscoverTestRenderer(View v, ShpStaticNativeAdViewHolder staticNativeViewHolder, StaticNativeAd staticNativeAd, int testLayout) {
        this.v = v;
        this.staticNativeViewHolder = staticNativeViewHolder;
        this.staticNativeAd = staticNativeAd;
        this.testLayout = testLayout;
    }

    public void renderLayoutForTesting() {
        // The overlay is written for every layout, including values that fall through to the
        // default branch.
        setInfoOverlayText(testLayout);

        switch (testLayout) {
            case LAYOUT_NO_ICON:
                renderNoIconLayout();
                break;
            case LAYOUT_NO_STARS:
                renderNoStarsLayout();
                break;
            case LAYOUT_NO_IMAGE:
                renderNoImageLayout();
                break;
            case LAYOUT_NO_ICON_NO_DESCRIPTION:
                renderNoIconNoDescriptionLayout();
                break;
            case LAYOUT_NO_ICON_NO_IMAGE:
                renderNoIconNoImageLayout();
                break;
            case LAYOUT_NO_ICON_NO_IMAGE_NO_STARS:
                renderNoIconNoImageNoStarsLayout();
                break;
            case LAYOUT_ONLY_ICON_TITLE_BUTTON:
                renderOnlyIconAndTitleLayout();
                break;
            // Any number outside 1 to 7 falls through here, for example 8 or -1.
            case LAYOUT_ALL_ITEMS:
            default:
                renderAllItemsLayout();
        }
    }

    /**
     * The overlay has the form "source | layout". For example, a Facebook ad shown with layout 3
     * reads "FB | no image". The layout view is looked up by id, so the inflated layout must
     * contain test_info_overlay.
     */
    private void setInfoOverlayText(int layout) {
        TextView tv = (TextView) v.findViewById(R.id.test_info_overlay);

        StringBuilder overlayText = new StringBuilder();

        // Google ads are split further by their wrapped ad type into app-install, content or
        // other. Ad types that are not recognised get a placeholder marker.
        if (staticNativeAd instanceof GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) {
            com.google.android.gms.ads.formats.NativeAd googlePlayServicesNativeAd = ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) staticNativeAd).getNativeAd();
            if (googlePlayServicesNativeAd instanceof NativeAppInstallAd) {
                overlayText.append("GAI");
            } else if (googlePlayServicesNativeAd instanceof NativeContentAd) {
                overlayText.append("GCA");
            } else {
                overlayText.append("G##");
            }
        } else if (staticNativeAd instanceof FacebookNative.FacebookStaticNativeAd) {
            overlayText.append("FB");
        } else if (staticNativeAd instanceof MoPubCustomEventNative.MoPubStaticNativeAd) {
            overlayText.append("MOP");
        } else {
            overlayText.append("###");
        }
        overlayText.append(" | ");

        switch (layout) {
            case LAYOUT_NO_ICON:
                overlayText.append("no icon");
                break;
            case LAYOUT_NO_STARS:
                overlayText.append("no stars");
                break;
            case LAYOUT_NO_IMAGE:
                overlayText.append("no image");
                break;
            case LAYOUT_NO_ICON_NO_DESCRIPTION:
                overlayText.append("no icon, no description");
                break;
            case LAYOUT_NO_ICON_NO_IMAGE:
                overlayText.append("no icon, no image");
                break;
            case LAYOUT_NO_ICON_NO_IMAGE_NO_STARS:
                overlayText.append("no icon, no image, no stars");
                break;
            case LAYOUT_ONLY_ICON_TITLE_BUTTON:
                overlayText.append("only icon, title & button");
                break;
            case LAYOUT_ALL_ITEMS:
            default:
                overlayText.append("all items");
        }

        tv.setText(overlayText.toString());
        tv.setVisibility(View.VISIBLE);
    }

    private void renderAllItemsLayout() {
        // Each element is either forced visible with placeholder content or left as the real
        // renderer set it. Nothing here is hidden.
        loadDummyMainImageIfMissing();
        loadDummyIconImageIfMissing();
        setDummyDescriptionTextIfMissing();
        setStarRatingIfMissing();
    }

    private void renderNoIconLayout() {
        loadDummyMainImageIfMissing();
        hideIconImage();
        setDummyDescriptionTextIfMissing();
        setStarRatingIfMissing();
    }

    private void renderNoStarsLayout() {
        loadDummyMainImageIfMissing();
        loadDummyIconImageIfMissing();
        setDummyDescriptionTextIfMissing();
        hideStarRating();
    }

    private void renderNoImageLayout() {
        hideMainImage();
        loadDummyIconImageIfMissing();
        setDummyDescriptionTextIfMissing();
        setStarRatingIfMissing();
    }

    private void renderNoIconNoDescriptionLayout() {
        loadDummyMainImageIfMissing();
        hideIconImage();
        hideDescriptionText();
        setStarRatingIfMissing();
    }

    private void renderNoIconNoImageLayout() {
        hideMainImage();
        hideIconImage();
        setDummyDescriptionTextIfMissing();
        setStarRatingIfMissing();
    }

    private void renderNoIconNoImageNoStarsLayout() {
        hideMainImage();
        hideIconImage();
        setDummyDescriptionTextIfMissing();
        hideStarRating();
    }

    /**
     * Only the title and the call to action are left untouched, and the icon gets a placeholder if
     * needed.
     */
    private void renderOnlyIconAndTitleLayout() {
        hideMainImage();
        loadDummyIconImageIfMissing();
        hideDescriptionText();
        hideStarRating();
    }

    private void loadDummyMainImageIfMissing() {
        // A real image is kept as is. The placeholder is only fetched when the ad has no main
        // image URL, and it is resized to the holder's recorded image size.
        if (TextUtils.isEmpty(staticNativeAd.getMainImageUrl())) {
            staticNativeViewHolder.mainImageView.setVisibility(View.VISIBLE);
            Picasso
                    .get()
                    .load("https://placekitten.com/g/600/314")
                    .resize(staticNativeViewHolder.mainImageWidth, staticNativeViewHolder.mainImageHeight)
                    .into(staticNativeViewHolder.mainImageView, null);
        }
    }

    private void loadDummyIconImageIfMissing() {
        // The icon follows the same rule as the main image, using the holder's icon dimensions.
        if (TextUtils.isEmpty(staticNativeAd.getIconImageUrl())) {
            staticNativeViewHolder.iconImageView.setVisibility(View.VISIBLE);
            Picasso
                    .get()
                    .load("https://placekitten.com/g/256/256")
                    .resize(staticNativeViewHolder.iconImageWidth, staticNativeViewHolder.iconImageHeight)
                    .into(staticNativeViewHolder.iconImageView, null);
        }
    }

    private void setDummyDescriptionTextIfMissing() {
        // The view is made visible again because an earlier render of a recycled view may have
        // hidden it.
        if (TextUtils.isEmpty(staticNativeAd.getText())) {
            staticNativeViewHolder.textView.setVisibility(View.VISIBLE);
            staticNativeViewHolder.textView.setText("Fortiss trabem! Sunt glutenes experientia altus, primus eraes. Sunt acipenseres quaestio grandis, altus adiuratores.");
        }
    }

    private void setStarRatingIfMissing() {
        // Only a null rating is replaced. A real rating of zero is kept, and the bar is shown at
        // 4.5 when the rating is missing.
        if (staticNativeAd.getStarRating() == null) {
            staticNativeViewHolder.starRatingBarView.setVisibility(View.VISIBLE);
            staticNativeViewHolder.starRatingBarView.setRating(4.5f);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the layout collapses the space the element would take.
     */
    private void hideMainImage() {
        staticNativeViewHolder.mainImageView.setVisibility(View.GONE);
    }

    private void hideIconImage() {
        staticNativeViewHolder.iconImageView.setVisibility(View.GONE);
    }

    private void hideStarRating() {
        staticNativeViewHolder.starRatingBarView.setVisibility(View.GONE);
    }

    private void hideDescriptionText() {
        staticNativeViewHolder.textView.setVisibility(View.GONE);
    }

}
