/*
 * Fills in an image child as soon as it is added to an ad's frame layout, using the image URL or
 * drawable held in the NativeAdData given at construction. The type value picks the handling. Type
 * 0 hands the image to the basic ad view's own loadImage. Any other type treats the frame as a
 * native card: it loads the URL through Glide, sets the drawable, or hides the image. Children
 * that are not ImageViews are ignored, and removing a child does nothing for either type.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldarex.android.ads.BasicDFPAdView;
import com.peldarex.android.ads.NativeCardAdView;

import app.compat.ViewUtils2;

public final class AdChildViewListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Picks the branch in onChildViewAdded: 0 for a BasicDFPAdView, any other value for a
     * NativeCardAdView; adView must be of the matching class or the cast throws
     * ClassCastException.
     */
    public final int type;

    public final FrameLayout adView;

    public final NativeAdData adData;

    public AdChildViewListener(FrameLayout frameLayout, NativeAdData nativeAdData, int type) {
        this.type = type;
        this.adView = frameLayout;
        this.adData = nativeAdData;
    }

    private final void onBasicAdChildRemoved(View view, View view2) {}

    private final void onNativeCardChildRemoved(View view, View view2) {}

    @Override
    public final void onChildViewAdded(View view, View view2) {
        switch (this.type) {
            case 0:
                if (view2 instanceof ImageView) {
                    ImageView imageView = (ImageView) view2;
                    // With adjustViewBounds on, the ImageView resizes its bounds to keep the
                    // drawable's aspect ratio.
                    imageView.setAdjustViewBounds(true);
                    // Both URL and drawable are passed on as they are, null or not, so the basic
                    // ad view's loadImage sees every combination.
                    NativeAdData nativeAdData = this.adData;
                    String imageUrl = nativeAdData.imageUrl;
                    Drawable drawable = nativeAdData.imageDrawable;
                    ((BasicDFPAdView) this.adView).loadImage(imageView, imageUrl, drawable);
                    return;
                }
                return;
            default:
                if (view2 instanceof ImageView) {
                    ImageView imageView2 = (ImageView) view2;
                    imageView2.setAdjustViewBounds(true);
                    NativeAdData nativeAdData2 = this.adData;
                    String cardImageUrl = nativeAdData2.imageUrl;
                    Drawable drawable2 = nativeAdData2.imageDrawable;
                    // The cast checks that the frame is a NativeCardAdView; after that it is only
                    // used as a View, for its context and as the target Glide is tied to.
                    View nativeCardAdView = (NativeCardAdView) this.adView;
                    // The URL is used only when there is no drawable, so a drawable always wins:
                    // drawable null with URL "a" goes to Glide, while a set drawable with the same
                    // URL is shown directly.
                    if (drawable2 == null && !TextUtils.isEmpty(cardImageUrl)) {
                        // The view is shown before the load check, so if loading is not allowed it
                        // stays visible and empty.
                        imageView2.setVisibility(View.VISIBLE);
                        // Glide.with(view) binds the request to the lifecycle of the view's host.
                        if (ViewUtils2.canLoadImage(nativeCardAdView.getContext())) {
                            com.bumptech.glide.Glide.with(nativeCardAdView).load(cardImageUrl).into(imageView2);
                            return;
                        }
                        return;
                    } else if (drawable2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                        // CENTER_CROP is set only for a drawable; a Glide load keeps whatever
                        // scale type the view already has.
                        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView2.setImageDrawable(drawable2);
                        return;
                    } else {
                        // With no drawable and a null or empty URL, the image is set to GONE so it
                        // takes no space.
                        imageView2.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        switch (this.type) {
            case 0:
            default:
        }
    }
}
