package com.mopub.nativeads;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the layout and view IDs used by {@link ShpOneClickAOTDAdRenderer}.
 */
public class ShpOneClickAOTDNativeViewBinder {

    /**
     * Any ID the Builder never set stays 0.
     */
    final int layoutId;
    final int titleId;
    final int callToActionId;
    final int iconImageId;
    final int mainImageViewId;
    final int peldarexAppTipViewId;
    final int invisibleClickInstallFrameId;

    /**
     * This is the Builder's own map, not a copy. addExtra calls after build() also change this
     * binder.
     */
    @NonNull
    final Map<String, Integer> extras;

    private ShpOneClickAOTDNativeViewBinder(@NonNull final Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        mainImageViewId = builder.mainImageViewId;
        peldarexAppTipViewId = builder.peldarexAppTipViewId;
        invisibleClickInstallFrameId = builder.invisibleClickInstallFrameId;
        extras = builder.extras;
    }

    /**
     * Facilitates creation of a ViewBinder instance using the Builder pattern. Required parameters
     * must be included in the constructor.
     */
    public static final class Builder {
        // Required parameters
        private final int layoutId;

        /**
         * Optional IDs; each defaults to 0 when its setter is not called.
         */
        private int callToActionId;
        private int iconImageId;
        private int mainImageViewId;
        private int invisibleClickInstallFrameId;
        private int peldarexAppTipViewId;
        private int titleId;
        /**
         * The constructor replaces this immutable map with a HashMap, so addExtra works before any
         * addExtras call.
         */
        @NonNull
        private Map<String, Integer> extras = Collections.emptyMap();

        /**
         * Constructs a Builder with the specified view layout. This layout is inflated and used as
         * the root view of the NativeAd. Other view IDs are obtained from within this
         * layout to pass assets onto the view.
         * @param layoutId The view layout to inflate
         */
        public Builder(final int layoutId) {
            this.layoutId = layoutId;
            // Must stay mutable, since addExtra puts into it.
            extras = new HashMap<String, Integer>();
        }

        /**
         * Optional. Sets the view ID of the TextView which holds the NativeAd's title text.
         * @return The Builder instance.
         */
        @NonNull
        public final Builder titleId(final int titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Optional. Sets the view ID of the TextView which holds the NativeAd's call to
         * action button.
         * @return The Builder instance.
         */
        @NonNull
        public final Builder callToActionId(final int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        /**
         * Optional. Sets the view ID of the View with the ImageView style,
         * which holds the NativeAd's main image.
         * @param mainImageViewId
         * @return The Builder instance.
         */
        @NonNull
        public final Builder mainImageViewId(final int mainImageViewId) {
            this.mainImageViewId = mainImageViewId;
            return this;
        }

        /**
         * Optional. Sets the view ID of the View with the ImageView style,
         * which holds the NativeAd's small icon image.
         * @param iconImageId
         * @return The Builder instance.
         */
        @NonNull
        public final Builder iconImageId(final int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        /**
         * Optional. Sets the ID of the FrameLayout that the renderer registers as the
         * call-to-action view.
         */
        @NonNull
        public final Builder invisibleClickInstallFrameId(final int invisibleClickInstallFrameId) {
            this.invisibleClickInstallFrameId = invisibleClickInstallFrameId;
            return this;
        }

        /**
         * Optional. Sets the ID of the TextView that receives the app tip string.
         */
        @NonNull
        public final Builder peldarexAppTipViewId(final int peldarexAppTipViewId) {
            this.peldarexAppTipViewId = peldarexAppTipViewId;
            return this;
        }

        /**
         * Optional. Sets the view IDs of the Views which show the {@code extras} values, keyed
         * by the extra's name. Replaces all extras set before.
         * @param pairs Map of {@code extras} key strings to their View IDs.
         * @return The Builder instance.
         */
        @NonNull
        public final Builder addExtras(Map<String, Integer> pairs) {
            // Copies pairs, so later changes to pairs do not reach this Builder. A null map throws
            // NullPointerException.
            extras = new HashMap<String, Integer>(pairs);
            return this;
        }

        @NonNull
        public final Builder addExtra(String key, int resourceId) {
            // Adding the same key again replaces its previous resource ID.
            extras.put(key, resourceId);
            return this;
        }

        @NonNull
        public final ShpOneClickAOTDNativeViewBinder build() {
            // The built binder shares this Builder's extras map.
            return new ShpOneClickAOTDNativeViewBinder(this);
        }
    }
}
