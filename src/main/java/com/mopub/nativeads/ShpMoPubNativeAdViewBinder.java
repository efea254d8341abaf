package com.mopub.nativeads;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the resource ids and image sizes the renderers use to find and fill ad views. Ids not set
 * on the builder stay 0. Image sizes not set also stay 0, and the fullscreen renderer then skips
 * image loading.
 */
public class ShpMoPubNativeAdViewBinder {
  final int layoutId;

  final int titleId;
  final int textId;
  final int callToActionId;
  final int mainImageId;
  final int iconImageId;
  final int privacyIconId;
  final int privacyInfoHolderId;
  final int sponsoredViewId;
  final int starRatingViewId;
  final int invisibleClickableContentView;
  final int invisibleClickableInstallView;
  final int mainImageWidth;
  final int mainImageHeight;
  final int iconImageWidth;
  final int iconImageHeight;

  /**
   * Maps extra asset keys to view ids and is passed to NativeRendererHelper.updateExtras. The
   * builder's map is stored as is, so addExtra calls made on the same builder after build also
   * change this binder.
   */
  @NonNull final Map<String, Integer> extras;

  private ShpMoPubNativeAdViewBinder(@NonNull Builder builder) {
    layoutId = builder.layoutId;

    titleId = builder.titleId;
    textId = builder.textId;
    callToActionId = builder.callToActionId;
    mainImageId = builder.mainImageId;
    iconImageId = builder.iconImageId;
    privacyIconId = builder.privacyIconId;
    privacyInfoHolderId = builder.privacyInfoHolderId;
    sponsoredViewId = builder.sponsoredViewId;
    starRatingViewId = builder.starRatingViewId;
    extras = builder.extras;
    mainImageHeight = builder.mainImageHeight;
    mainImageWidth = builder.mainImageWidth;
    iconImageHeight = builder.iconImageHeight;
    iconImageWidth = builder.iconImageWidth;
    invisibleClickableContentView = builder.invisibleClickableContentView;
    invisibleClickableInstallView = builder.invisibleClickableInstallView;
  }

  /**
   * Only layoutId is required. Every other id and size defaults to 0.
   */
  public static final class Builder {
    private final int layoutId;

    private int titleId;
    private int textId;
    private int callToActionId;
    private int mainImageId;
    private int iconImageId;
    private int privacyIconId;
    private int privacyInfoHolderId;
    private int sponsoredViewId;
    private int starRatingViewId;
    private int invisibleClickableContentView;
    private int invisibleClickableInstallView;
    private int mainImageWidth;
    private int mainImageHeight;
    private int iconImageWidth;
    private int iconImageHeight;
    @NonNull private Map<String, Integer> extras;

    public Builder(int layoutId) {
      this.layoutId = layoutId;
      extras = Collections.emptyMap();
      // A mutable map, so addExtra can add entries.
      extras = new HashMap<String, Integer>();
    }

    /**
     * Set the id of the title textview.
     *
     * @param titleId The android id (R.id.*) of the view for native title content.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder titleId(final int titleId) {
      this.titleId = titleId;
      return this;
    }

    /**
     * Set the id of the textview for primary text content.
     *
     * @param textId The android id (R.id.*) of the view for native text content.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder textId(final int textId) {
      this.textId = textId;
      return this;
    }

    /**
     * Set the id of the view for the call to action text.
     *
     * @param callToActionId The android id (R.id.*) of the view for call to action text.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder callToActionId(final int callToActionId) {
      this.callToActionId = callToActionId;
      return this;
    }

    /**
     * Set the id of the imageview for the main native image to be displayed.
     *
     * @param mainImageId The android id (R.id.*) of the view for the main image content.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder mainImageId(final int mainImageId) {
      this.mainImageId = mainImageId;
      return this;
    }

    /**
     * Set the id of the imageview for the icon image to be displayed.
     *
     * @param iconImageId The android id (R.id.*) of the view for the icon image content.
     * @return the builder so that you can chain methods.
     */

    @NonNull
    public final Builder iconImageId(final int iconImageId) {
      this.iconImageId = iconImageId;
      return this;
    }

    /**
     * Set the id of the view for the AdChoices icon to be displayed.
     *
     * @param privacyIconId The android id (R.id.*) of the view for the AdChoices icon.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder privacyIconId(final int privacyIconId) {
      this.privacyIconId = privacyIconId;
      return this;
    }

    /**
     * Set the id of the view that holds the privacy information.
     */
    @NonNull
    public final Builder privacyInfoHolderId(final int privacyInfoHolderId) {
      this.privacyInfoHolderId = privacyInfoHolderId;
      return this;
    }

    /**
     * Replaces the whole map with a copy of resourceIds. Extras added earlier with addExtra are
     * dropped, and later changes to resourceIds do not reach the builder. A null map throws.
     */
    @NonNull
    public final Builder addExtras(Map<String, Integer> resourceIds) {
      extras = new HashMap<String, Integer>(resourceIds);
      return this;
    }

    @NonNull
    public final Builder addExtra(String key, int resourceId) {
      extras.put(key, resourceId);
      return this;
    }

    /**
     * Set the id of the view for the "Sponsored" text.
     *
     * @param sponsoredViewId The android id (R.id.*) of the view for the "Sponsored" text.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder sponsoredViewId(final int sponsoredViewId) {
      this.sponsoredViewId = sponsoredViewId;
      return this;
    }

    /**
     * Set the id of the view for the star rating.
     *
     * @param starRatingViewId The android id (R.id.*) of the view for the star rating.
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder starRatingViewId(final int starRatingViewId) {
      this.starRatingViewId = starRatingViewId;
      return this;
    }

    /**
     * Set the id of the content view
     *
     * @param invisibleClickableContentView The android id (R.id.*) of the view for the content ad
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder invisibleClickableContentView(final int invisibleClickableContentView) {
      this.invisibleClickableContentView = invisibleClickableContentView;
      return this;
    }

    /**
     * Set the id of the install view
     *
     * @param invisibleClickableInstallView The android id (R.id.*) of the view for the install ad
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder invisibleClickableInstallView(final int invisibleClickableInstallView) {
      this.invisibleClickableInstallView = invisibleClickableInstallView;
      return this;
    }

    /**
     * Wrapper function to provide main image width and height
     * @param mainImageWidth main image width
     * @param mainImageHeight main Image height
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder mainImageDimensions(final int mainImageWidth, final int mainImageHeight) {
      // Both values must be positive for the fullscreen renderer to load the main image.
      this.mainImageWidth = mainImageWidth;
      this.mainImageHeight = mainImageHeight;
      return this;
    }

    /**
     * Wrapper function to provide icon image width and height
     * @param iconImageWidth icon image width
     * @param iconImageHeight icon image height
     * @return the builder so that you can chain methods.
     */
    @NonNull
    public final Builder iconImageDimensions(final int iconImageWidth, final int iconImageHeight) {
      // Both values must be positive for the fullscreen renderer to load the icon.
      this.iconImageWidth = iconImageWidth;
      this.iconImageHeight = iconImageHeight;
      return this;
    }

    /**
     * Builds an instance of your view binder that you can pass to your renderer.
     *
     * @return An instance of {@link ShpMoPubNativeAdViewBinder}.
     */
    @NonNull
    public final ShpMoPubNativeAdViewBinder build() {
      return new ShpMoPubNativeAdViewBinder(this);
    }
  }
}
